/*
 * Draws a themed on-screen keyboard that switches between Thai, shifted Thai, QWERTY and symbol
 * layouts, and handles its touches. The service hands in the layout instances through
 * setDrawKeyboard. onDraw and onLongPress then compare the current keyboard to them by identity.
 * That decides which hint characters, icons and suggestion words are painted over the standard key
 * drawing, and which alternate key a long press sends. Touches go to a gesture detector first: a
 * press records the key under the finger, and an upward drag past an eighth of the view height
 * asks the service, once per press, to take a suggestion for that key. Text colors are fixed from
 * the theme preference at construction, while key icons are reloaded from it on every draw.
 */
package com.galdatro.pordeekeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

/**
 * Key codes used by this view; the negative values sit outside the character range, so a listener
 * can tell them from typed characters.
 */
public class LatinKeyboardView extends KeyboardView {
	static final int KEYCODE_OPTIONS = -100;
	static final int KEYCODE_LANGUAGE_CHANGE = -201;
	static final int KEYCODE_SUBTYPE_CHANGE = -200;
	static final int KEYCODE_CUT = -521;
	static final int KEYCODE_COPY = -522;
	static final int KEYCODE_PASTE = -523;
	static final int KEYCODE_SELECT_ALL = -512;
	static final int KEYCODE_SELECT = -511;
	/**
	 * Must be set through setService before the first touch, since onDown and onScroll call into
	 * it unconditionally.
	 */
	PorDeeKeyboard mService;
	private LatinKeyboard mThaiShiftedKeyboard;
	private LatinKeyboard mThaiKeyboard;
	private LatinKeyboard mSymbolsKeyboard;
	private LatinKeyboard mSymbolsShiftedKeyboard;
	/**
	 * Scratch list, reassigned to whichever layout's keys onDraw is walking at the moment.
	 */
	List<Key> keys;
	private GestureDetector mGestureDetector;
	Paint mPaint;
	Paint mSymbolPaint;
	Paint mSuggesPaint;
	Paint mUpperPaint;
	Paint mNumberPaint;
	Paint mMainKeyUpperPaint;
	/**
	 * These three sizes are read once from dimension resources while the field initializers run.
	 * adjSizeY is the unit for every hint offset in onDraw.
	 */
	final float upperLetterSize = getResources().getDimension(
			R.dimen.upper_letter_size);
	final float letterSize = getResources().getDimension(R.dimen.letter_Size);
	final float adjSizeY = getResources().getDimension(
			R.dimen.upper_letter_size_adj_y);
	Drawable enterIcon;
	Drawable delIcon;
	Drawable shiftIcon;
	Drawable selectIcon;
	Drawable selectedIcon;
	Drawable selectAllIcon;
	Drawable cutIcon;
	Drawable copyIcon;
	Drawable pasteIcon;
	/**
	 * Bitmaps are decoded while the field initializers run. The constructor may replace
	 * settingIcon with a theme-coloured one.
	 */
	Bitmap settingIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_setting_black);
	Bitmap no1Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no1_small);
	Bitmap no2Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no2_small);
	Bitmap no3Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no3_small);
	Bitmap no4Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no4_small);
	Bitmap no5Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no5_small);
	Bitmap no6Icon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_no6_small);
	Bitmap adsIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_ads_2827);
	Bitmap micIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_music_microphone32);
	Bitmap micRecIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.ic_music_microphone_rec32);
	boolean isRecord;
	/**
	 * Upward drag distance summed since the last onDown; compared against an eighth of the view
	 * height in onScroll.
	 */
	float scrollDistanceY = 0;
	int mKeyCode;
	/**
	 * Character and code of the key under the last press, found by findPressedChar; mPressedChar
	 * is what pickSuggestionBB receives.
	 */
	char mPressedChar;
	private LatinKeyboard mQwertyKeyboard;

	/**
	 * Index into each suggestion word of the character whose key should show that word; see the
	 * suggestion loop at the end of onDraw.
	 */
	int wordPosition;
	String[] suggesWords;
	private boolean bbPredictionOn;
	private boolean isPredictionNextWord;
	LinkedList<Character> charList;
	/**
	 * Set once a drag has taken a suggestion, so further scroll events in the same gesture do
	 * nothing until the next onDown clears it.
	 */
	private boolean isTakeSugesstionBB;
	private boolean isScroll;

	/**
	 * Builds default Thai, shifted Thai and shifted symbol layouts; setDrawKeyboard may replace
	 * them later. The theme is read only here, so paint colours stay fixed for the life of the
	 * view.
	 */
	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mThaiShiftedKeyboard = new LatinKeyboard(getContext(),
				R.xml.thai4_shift);
		mThaiKeyboard = new LatinKeyboard(getContext(), R.xml.thai4);
		mSymbolsShiftedKeyboard = new LatinKeyboard(getContext(),
				R.xml.symbols4_shift);
		// u* colour the hint paints, m* the main-key overlay paint and s* the suggestion paint. A
		// theme value that no branch matches leaves all nine at 0, so text is black and
		// settingIcon keeps its field default.
		int ur = 0, ug = 0, ub = 0, mr = 0, mg = 0, mb = 0, sr = 0, sg = 0, sb = 0;

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		String theme = sharedPreferences.getString("pref_key_theme", "0");
		if (theme.equals("0") || theme.equals("2") || theme.equals("6")) {
			ur = 153;
			ug = 153;
			ub = 153;
			mr = 34;
			mg = 34;
			mb = 34;
			sr = 102;
			sg = 102;
			sb = 102;
			settingIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_setting_gray);
		} else {
			if (theme.equals("1")) {
				ur = 153;
				ug = 153;
				ub = 153;
				mr = 255;
				mg = 255;
				mb = 255;
				sr = 102;
				sg = 102;
				sb = 102;
				settingIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_setting_gray);
			} else if (theme.equals("3")) {
				ur = 0;
				ug = 0;
				ub = 0;
				mr = 255;
				mg = 255;
				mb = 255;
				sr = 153;
				sg = 153;
				sb = 153;
				settingIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_setting_black);
			} else if (theme.equals("4")) {
				ur = 153;
				ug = 204;
				ub = 255;
				mr = 0;
				mg = 0;
				mb = 102;
				sr = 102;
				sg = 153;
				sb = 204;
				settingIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_setting_blue);
			} else if (theme.equals("5")) {
				ur = 255;
				ug = 102;
				ub = 204;
				mr = 153;
				mg = 51;
				mb = 102;
				sr = 204;
				sg = 51;
				sb = 153;
				settingIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_setting_pink);
			}
		}

		// Every corner-hint paint is right-aligned, so the x passed to drawText is the right edge
		// of the text. The main-key and suggestion paints are centred.
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setARGB(255, ur, ug, ub);
		mPaint.setTextSize(upperLetterSize);
		mPaint.setTextAlign(Align.RIGHT);
		mUpperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mUpperPaint.setARGB(255, ur, ug, ub);
		mUpperPaint.setTextSize(upperLetterSize + 6);
		mUpperPaint.setTextAlign(Align.RIGHT);
		mSuggesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSuggesPaint.setARGB(255, sr, sg, sb);
		mSuggesPaint.setTextSize(upperLetterSize - 3);
		mSuggesPaint.setTextAlign(Align.CENTER);

		mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mNumberPaint.setARGB(255, ur, ug, ub);
		mNumberPaint.setTextSize(upperLetterSize - 2);
		mNumberPaint.setTextAlign(Align.RIGHT);
		mMainKeyUpperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMainKeyUpperPaint.setARGB(255, mr, mg, mb);
		mMainKeyUpperPaint.setTextSize(letterSize + letterSize / 8);
		mMainKeyUpperPaint.setTextAlign(Align.CENTER);
		mSymbolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSymbolPaint.setARGB(255, ur, ug, ub);
		mSymbolPaint.setTextSize(upperLetterSize * 0.8f);
		mSymbolPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mSymbolPaint.setTextAlign(Align.RIGHT);

		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// distanceY is the previous y minus the current y, so it is positive when
						// the finger moves up. For example, with a view height of 400 the
						// threshold is 400 / 8 = 50 pixels of summed upward motion.
						isScroll = true;
						if (!isTakeSugesstionBB) {
							// only upward movement counts towards picking a suggestion
							if (distanceY > 0) {
								scrollDistanceY += distanceY;
							}
							if (scrollDistanceY > (getHeight() / 8)) {
								isTakeSugesstionBB = true;
								mService.pickSuggestionBB(mPressedChar);
								mService.setTakeSugesstionBB(true);
								// Returning true makes onTouchEvent skip the base view's handling
								// for this event.
								return true;
							}
						}
						return false;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent me) {
						return false;
					}

					@Override
					public boolean onDown(MotionEvent me) {
						// Resets the per-gesture state, so each new press can trigger at most one
						// suggestion pick.
						isTakeSugesstionBB = false;
						isScroll = false;
						scrollDistanceY = 0;
						// Records the key under the finger before any scroll, so a later onScroll
						// knows which character to pass to pickSuggestionBB.
						findPressedChar(me);
						mService.setTakeSugesstionBB(false);
						return false;
					}
				});

		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	public LatinKeyboardView(Context context, AttributeSet as, int defStyle) {
		super(context, as, defStyle);
	}

	public void setWordPosition(int wordPosition) {
		this.wordPosition = wordPosition;
	}

	public void setPrediction(boolean b) {
		this.bbPredictionOn = b;
	}

	public void setPredictNextWord(boolean b) {
		this.isPredictionNextWord = b;
	}

	public void setSuggestions(String[] s) {
		suggesWords = s;
		invalidate();
		this.requestLayout();
	}

	public void setService(PorDeeKeyboard service) {
		mService = service;
	}

	public void setPressedChar(char pressedChar) {
		mPressedChar = pressedChar;
	}

	/**
	 * Scans every key of the current keyboard with strict bounds, so a point exactly on a key edge
	 * matches nothing. If several keys match, the last one wins. If none match, the previous
	 * mPressedChar and mKeyCode are kept.
	 */
	private void findPressedChar(MotionEvent me) {
		for (Key key : getKeyboard().getKeys()) {
			if (me.getX() > key.x && me.getX() < key.x + key.width
					&& me.getY() > key.y && me.getY() < key.y + key.height) {
				mPressedChar = (char) key.codes[0];
				mKeyCode = key.codes[0];
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// The gesture detector sees every event first; the base keyboard view gets the event only
		// when the detector does not report it handled.
		return mGestureDetector.onTouchEvent(me) || super.onTouchEvent(me);
	}

	/**
	 * Cancel opens options, space (code 32) asks for a language change, and mode change opens the
	 * preferences screen. Delete keeps the base behaviour. Other keys send their counterpart from
	 * a shifted layout.
	 */
	@Override
	protected boolean onLongPress(Key key) {
		boolean result = false;
		if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
			getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
			result = true;
		} else if (key.codes[0] == 32) {
			getOnKeyboardActionListener().onKey(KEYCODE_LANGUAGE_CHANGE, null);
			result = true;
		} else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
			Intent i = new Intent(getContext(), PreferencesFromXml.class);

			// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that
			// is not an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(i);

			result = true;
		} else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
			result = super.onLongPress(key);
		} else {
			// a long press sends the key at the same position on the shifted layout
			if (getKeyboard() == mThaiKeyboard
					&& (key.codes[0] > 0
							|| key.codes[0] == -502 || key.codes[0] == -504)
					&& key.codes[0] != 10) {
				int numCode = 0;
				List<Keyboard.Key> keys = mThaiKeyboard.getKeys();
				for (Keyboard.Key itKey : keys) {
					if (itKey.codes[0] == key.codes[0])
						break;
					numCode++;
				}
				keys = mThaiShiftedKeyboard.getKeys();
				getOnKeyboardActionListener()
						.onKey(keys.get(numCode).codes[0], null);
				return true;
			} else if (getKeyboard() == mQwertyKeyboard) {
				int numCode = 0;
				List<Keyboard.Key> keys = mQwertyKeyboard.getKeys();
				for (Keyboard.Key itKey : keys) {
					if (itKey.codes[0] == key.codes[0])
						break;
					numCode++;
				}
				keys = mSymbolsShiftedKeyboard.getKeys();
				int sendChar = keys.get(numCode).codes[0];
				// Codes 48 to 57 are the ASCII digits. When the counterpart is a digit, the base
				// long press runs instead of sending it.
				if (sendChar < 48 || sendChar > 57) {
					getOnKeyboardActionListener().onKey(
							keys.get(numCode).codes[0], null);
				} else {
					return super.onLongPress(key);
				}
				return true;
			} else {
				result = super.onLongPress(key);
			}

		}
		return result;
	}

	/**
	 * The layouts passed here must be the same instances later given to setKeyboard, because
	 * onDraw and onLongPress compare them with ==. The QWERTY and symbol layouts stay null until
	 * this is called.
	 */
	public void setDrawKeyboard(LatinKeyboard TK, LatinKeyboard TSK,
			LatinKeyboard QWK, LatinKeyboard SMK, LatinKeyboard SSK) {
		mThaiShiftedKeyboard = TSK;
		mThaiKeyboard = TK;
		mQwertyKeyboard = QWK;
		mSymbolsKeyboard = SMK;
		mSymbolsShiftedKeyboard = SSK;
	}

	@Override
	public void onDraw(Canvas canvas) {

		// The theme preference is read on every draw, so icon changes show up on the next redraw.
		// For a theme value no branch matches, the icon fields keep what they held before, which
		// is null until a matching draw.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		String theme = sharedPreferences.getString("pref_key_theme", "0");
		if (theme.equals("0") || theme.equals("2") || theme.equals("6")) {
			enterIcon = getResources()
					.getDrawable(R.drawable.ic_enter_black);
			delIcon = getResources()
					.getDrawable(R.drawable.ic_del_black);
			shiftIcon = getResources()
					.getDrawable(R.drawable.ic_shift_balck);
			selectIcon = getResources().getDrawable(R.drawable.ic_select_black);
			selectedIcon = getResources().getDrawable(
					R.drawable.ic_selected_black);
			selectAllIcon = getResources().getDrawable(
					R.drawable.ic_selected_all_black);
			cutIcon = getResources().getDrawable(R.drawable.ic_cut_black);
			copyIcon = getResources().getDrawable(R.drawable.ic_copy_black);
			pasteIcon = getResources().getDrawable(
					R.drawable.ic_clipboard_black);

		} else {
			if (theme.equals("1") || theme.equals("3")) {
				enterIcon = getResources()
						.getDrawable(R.drawable.ic_enter_white);
				delIcon = getResources()
						.getDrawable(R.drawable.ic_del_white);
				shiftIcon = getResources().getDrawable(
						R.drawable.ic_shift_white);
				selectIcon = getResources().getDrawable(
						R.drawable.ic_select_white);
				selectedIcon = getResources().getDrawable(
						R.drawable.ic_selected_white);
				selectAllIcon = getResources().getDrawable(
						R.drawable.ic_selected_all_white);
				cutIcon = getResources().getDrawable(R.drawable.ic_cut_white);
				copyIcon = getResources().getDrawable(R.drawable.ic_copy_white);
				pasteIcon = getResources().getDrawable(
						R.drawable.ic_clipboard_white);
			} else if (theme.equals("4")) {
				enterIcon = getResources().getDrawable(R.drawable.ic_enter_blue);
				delIcon = getResources().getDrawable(R.drawable.ic_del_blue);
				shiftIcon = getResources().getDrawable(R.drawable.ic_shift_blue);
				selectIcon = getResources().getDrawable(
						R.drawable.ic_select_blue);
				selectedIcon = getResources().getDrawable(
						R.drawable.ic_selected_blue);
				selectAllIcon = getResources().getDrawable(
						R.drawable.ic_selected_all_blue);
				cutIcon = getResources().getDrawable(R.drawable.ic_cut_blue);
				copyIcon = getResources().getDrawable(R.drawable.ic_copy_blue);
				pasteIcon = getResources().getDrawable(
						R.drawable.ic_clipboard_blue);
			} else if (theme.equals("5")) {
				enterIcon = getResources().getDrawable(R.drawable.ic_enter_pink);
				delIcon = getResources().getDrawable(R.drawable.ic_del_pink);
				shiftIcon = getResources().getDrawable(R.drawable.ic_shift_pink);
				selectIcon = getResources()
						.getDrawable(R.drawable.ic_select_pink);
				selectedIcon = getResources().getDrawable(
						R.drawable.ic_selected_pink);
				selectAllIcon = getResources().getDrawable(
						R.drawable.ic_selected_all_pink);
				cutIcon = getResources().getDrawable(R.drawable.ic_cut_pink);
				copyIcon = getResources().getDrawable(R.drawable.ic_copy_pink);
				pasteIcon = getResources().getDrawable(
						R.drawable.ic_clipboard_pink);
			}
		}

		Keyboard curKeyboard = getKeyboard();
		keys = curKeyboard.getKeys();
		// Assigns themed icons by key code. The key with code 10 (line feed) is skipped, so its
		// icon stays as the layout defined it.
		for (Key key : keys) {
			if (key.codes[0] != 10) {
				if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
					key.icon = delIcon;
				} else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					key.icon = shiftIcon;
				} else if (key.codes[0] == LatinKeyboardView.KEYCODE_SELECT) {
					key.icon = selectIcon;
				} else if (key.codes[0] == LatinKeyboardView.KEYCODE_SELECT_ALL) {
					key.icon = selectAllIcon;
				} else if (key.codes[0] == LatinKeyboardView.KEYCODE_CUT) {
					key.icon = cutIcon;
				} else if (key.codes[0] == LatinKeyboardView.KEYCODE_COPY) {
					key.icon = copyIcon;
				} else if (key.codes[0] == LatinKeyboardView.KEYCODE_PASTE) {
					key.icon = pasteIcon;
				}
			}
		}
		// Marks every key dirty so the base drawing picks up the icons just assigned, before
		// super.onDraw paints the keys.
		invalidateAllKeys();

		super.onDraw(canvas);
		// Overlays are drawn after super.onDraw so that they sit on top of the key faces.
		if (curKeyboard == mThaiKeyboard) {
			keys = mThaiKeyboard.getKeys();
			for (Key key : keys) {
				// For these code points, the layout's own character is drawn again with the
				// main-key paint at a fixed corner offset.
				if (key.codes[0] == 3633 || key.codes[0] == 3637
						|| key.codes[0] == 3636 || key.codes[0] == 3639
						|| key.codes[0] == 3638 || key.codes[0] == 3655) {
					canvas.drawText(String.valueOf((char) key.codes[0]), key.x
							+ key.width - adjSizeY, key.y + adjSizeY * 3,
							mMainKeyUpperPaint);
				} else if (key.codes[0] == 3657 || key.codes[0] == 3656) {
					// The shared paint's size is raised for these two codes and restored right
					// after drawing, so later keys and later draws use the normal size.
					mMainKeyUpperPaint.setTextSize(letterSize + letterSize / 2);
					canvas.drawText(String.valueOf((char) key.codes[0]), key.x
							+ key.width - adjSizeY * 1, key.y + adjSizeY * 3.8f,
							mMainKeyUpperPaint);
					mMainKeyUpperPaint
							.setTextSize(letterSize + letterSize / 8);
				} else if (key.codes[0] == 3640 || key.codes[0] == 3641) {
					canvas.drawText(String.valueOf((char) key.codes[0]), key.x
							+ key.width - adjSizeY * 1.2f,
							key.y + adjSizeY * 2, mMainKeyUpperPaint);
				}
			}
			// shifted characters are drawn as hints in the key corners
			keys = mThaiShiftedKeyboard.getKeys();
			// Characters from the shifted layout are drawn as corner hints on the unshifted keys.
			// This relies on both layouts having the same key geometry. For example, with key.x
			// 100, width 60 and adjSizeY 12, a hint is right-aligned at x 156 and y key.y + 12.
			for (Key key : keys) {
				if (key.codes[0] > 0 && key.codes[0] != 10) {
					// Digits (48 to 57) use the smaller number paint. The four codes below use the
					// larger paint, drawn lower at 1.75 times adjSizeY.
					if (key.codes[0] >= 48 && key.codes[0] <= 57) {
						canvas.drawText(String.valueOf((char) key.codes[0]),
								key.x + key.width - adjSizeY / 3, key.y
										+ adjSizeY, mNumberPaint);
					} else {
						if (key.codes[0] == 3658 || key.codes[0] == 3659
								|| key.codes[0] == 3660
								|| key.codes[0] == 3655) {
							canvas.drawText(
									String.valueOf((char) key.codes[0]), key.x
											+ key.width - adjSizeY / 3,
									key.y + adjSizeY * 1.75f, mUpperPaint);
						} else {
							canvas.drawText(
									String.valueOf((char) key.codes[0]), key.x
											+ key.width - adjSizeY / 3, key.y
											+ adjSizeY, mPaint);
						}
					}
				} else {
					// Keys with non-positive codes get a bitmap in the corner instead of text. Key
					// -408 shows micRecIcon or micIcon depending on isRecord.
					if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
						canvas.drawBitmap(settingIcon, key.x + key.width
								- adjSizeY * 1.75f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -401) {
						canvas.drawBitmap(no1Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -402) {
						canvas.drawBitmap(no2Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -403) {
						canvas.drawBitmap(no3Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -404) {
						canvas.drawBitmap(no4Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -405) {
						canvas.drawBitmap(no5Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -406) {
						canvas.drawBitmap(no6Icon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -407) {
						canvas.drawBitmap(adsIcon, key.x + key.width
								- adjSizeY * 1.25f, key.y + adjSizeY / 4, null);
					} else if (key.codes[0] == -408) {
						if (isRecord) {
							canvas.drawBitmap(micRecIcon, key.x + key.width
									- adjSizeY * 1.25f, key.y + adjSizeY / 4,
									null);
						} else {
							canvas.drawBitmap(micIcon, key.x + key.width
									- adjSizeY * 1.25f, key.y + adjSizeY / 4,
									null);
						}
					}
				}
			}
		} else if (curKeyboard == mThaiShiftedKeyboard) {
			keys = mThaiShiftedKeyboard.getKeys();
			for (Key key : keys) {
				// The key with code 63 ('?') on the shifted Thai layout shows this fixed string as
				// its hint.
				if (key.codes[0] == 63) {
					canvas.drawText("ฌฬ..", key.x + key.width - adjSizeY / 3,
							key.y + adjSizeY, mPaint);
				} else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
					canvas.drawBitmap(settingIcon, key.x + key.width
							- adjSizeY * 1.75f, key.y + adjSizeY / 4, null);
				}
			}

		} else if (curKeyboard == mQwertyKeyboard) {
			// Symbols from the shifted symbol layout are drawn as hints at those keys' own
			// positions, which land on the QWERTY keys only if the two layouts share geometry.
			// Digits and code 64 ('@') are not drawn.
			keys = mSymbolsShiftedKeyboard.getKeys();
			for (Key key : keys) {
				if (key.codes[0] > 0 && key.codes[0] != 10) {
					if ((key.codes[0] < 48 || key.codes[0] > 57)
							&& key.codes[0] != 64) {
						canvas.drawText(String.valueOf((char) key.codes[0]),
								key.x + key.width - adjSizeY / 3, key.y
										+ adjSizeY, mSymbolPaint);

					}
				}
			}
			keys = mQwertyKeyboard.getKeys();
			for (Key key : keys) {
				if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
					canvas.drawBitmap(settingIcon, key.x + key.width
							- adjSizeY * 1.75f, key.y + adjSizeY / 4, null);
				}
			}
		} else if (curKeyboard == mSymbolsKeyboard) {
			keys = mSymbolsKeyboard.getKeys();
			for (Key key : keys) {
				if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
					canvas.drawBitmap(settingIcon, key.x + key.width
							- adjSizeY * 1.75f, key.y + adjSizeY / 4, null);
				}
			}
		}
		// each suggestion is drawn on the key of its next character, once per character
		if (bbPredictionOn && suggesWords != null && !isPredictionNextWord
				&& curKeyboard == mThaiKeyboard) {
			charList = new LinkedList<Character>();
			keys = mThaiKeyboard.getKeys();
			for (int i = 0; i < suggesWords.length; i++) {
				if (suggesWords[i] == null)
					break;
				if (suggesWords[i].length() <= wordPosition)
					continue;
				if (!charList.contains(suggesWords[i].charAt(wordPosition))) {
					for (Key key : keys) {
						if (key.codes[0] == suggesWords[i].charAt(wordPosition)) {
							charList.add(suggesWords[i].charAt(wordPosition));
							// The word is centred horizontally on the key and drawn just above its
							// bottom edge.
							canvas.drawText(suggesWords[i], key.x + key.width
									/ 2,
									key.y + key.height - adjSizeY / 2F,
									mSuggesPaint);
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onMeasure(int width, int height) {
		super.onMeasure(width, height + height / 2);
	}

	/**
	 * Assumes the current keyboard is a LatinKeyboard, since the cast would fail otherwise.
	 */
	void setRegionText(String regionText) {
		LatinKeyboard keyboard = (LatinKeyboard) getKeyboard();
		keyboard.setRegionText(regionText);
	}

	/**
	 * The redraw switches the bitmap on key -408 between micRecIcon and micIcon.
	 */
	void setIsRecord(boolean isRecord) {
		this.isRecord = isRecord;
		invalidate();
		this.requestLayout();
	}
}
