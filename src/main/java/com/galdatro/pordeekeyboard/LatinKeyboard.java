/*
 * Builds every key in the layout as a LatinKey and keeps references to special keys (enter, space,
 * mode change, delete, shift, the edit keys, mic, and two keys with codes -407 and 3642), matched
 * by their first code while the base class parses the layout XML. Callers then restyle those keys
 * through the setters, set the enter key's look from the editor's action and a theme preference,
 * swap one key between the -407 and 3642 codes, or rescale all rows to a new height. Each setter
 * quietly does nothing when the layout has no matching key, and none of them triggers a redraw.
 */
package com.galdatro.pordeekeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

public class LatinKeyboard extends Keyboard {

    /**
     * Each of these stays null unless the parsed layout has a key with the matching first code;
     * every method that uses one checks for null first.
     */
    private Key mEnterKey;
    private Key mSpaceKey;
    private Key mRegionKey;
    private Key mDelKey;
    private Key mSelectKey;
    private Key mPasteKey;
    private Key mSelectedAllKey;
    private Key mCutKey;
    private Key mCopyKey;
    private Key mAdsKey;
    private Key mPinThuKey;
    private Key mMicKey;
    private Key mShiftKey;


    /**
     * Assigned only after super returns, so it is still null while the base constructor calls
     * createKeyFromXml; that method must not use it.
     */
    Context mContext;

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        mContext = context;
    }

    public LatinKeyboard(Context context, int layoutTemplateResId, 
            CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
        mContext = context;
    }
    
    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
            XmlResourceParser parser) {
        // Creating every key as a LatinKey makes the isInside override apply to all keys. Only
        // codes[0] is tested, and a later key with the same code replaces the earlier reference,
        // so the last one parsed wins.
        Key key = new LatinKey(res, parent, x, y, parser);
        if (key.codes[0] == '\n') {
            mEnterKey = key;
        } else if (key.codes[0] == ' ') {
            mSpaceKey = key;
        } else if(key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
        	mRegionKey = key;
        } else if(key.codes[0] == Keyboard.KEYCODE_DELETE) {
        	mDelKey = key;
        } else if(key.codes[0] == LatinKeyboardView.KEYCODE_SELECT) {
        	mSelectKey = key;
        } else if(key.codes[0] == LatinKeyboardView.KEYCODE_SELECT_ALL) {
        	mSelectedAllKey = key;
        } else if(key.codes[0] == LatinKeyboardView.KEYCODE_CUT) {
        	mCutKey = key;
        } else if(key.codes[0] == LatinKeyboardView.KEYCODE_COPY) {
        	mCopyKey = key;
        } else if(key.codes[0] == LatinKeyboardView.KEYCODE_PASTE) {
        	mPasteKey = key;
        } else if(key.codes[0] == Keyboard.KEYCODE_SHIFT) {
        	mShiftKey = key;
        } else if(key.codes[0] == -407) {
        	mAdsKey = key;
        } else if(key.codes[0] == 3642) {
        	mPinThuKey = key;
        } else if(key.codes[0] == -408) {
        	mMicKey = key;
        }
        return key;
    }
    
    /**
     * Call after the layout is built; with no enter key in the layout nothing happens.
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }
        Drawable enterTempIcon;
        Drawable searchTempIcon;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The theme is stored as a string, so a non-numeric value makes parseInt throw. Themes 0,
        // 2 and 6 give black icons, 1 and 3 white, 5 pink, and 4 or any other number blue.
        int theme = Integer.parseInt(prefs.getString("pref_key_theme", "4"));
        
        switch (theme) {
                case 0 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_black);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_black);
                    break;
                case 1 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_white);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_white);
                    break;
                case 2 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_black);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_black);
                	break;
                case 3 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_white);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_white);
                	break;
                case 4 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_blue);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_blue);
                	break;
                case 5 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_pink);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_pink);
                	break;
                case 6 : 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_black);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_black);
                	break;
                	
                	
                default: 
                	enterTempIcon = res.getDrawable(R.drawable.ic_enter_blue);
                	searchTempIcon = res.getDrawable(R.drawable.ic_search_blue);
                	break;
                	
      
                    
            } 

        // The mask keeps the action bits together with the no-enter-action flag, so a field with
        // that flag set matches no case; for example search plus the flag falls to default and
        // shows the plain enter icon.
        final int imeOptions = options & (EditorInfo.IME_MASK_ACTION
                | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (imeOptions) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
            	mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
            	mEnterKey.label = res.getText(R.string.label_next_key);
            	break;
            // Unlike the text-label cases, this one and the default leave iconPreview unchanged.
            case EditorInfo.IME_ACTION_SEARCH:
            	mEnterKey.icon = searchTempIcon;
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_send_key);
                break;
            default:
            	mEnterKey.icon = enterTempIcon;
                mEnterKey.label = null;
                break;
        }
    }
    
    /**
     * Both keys get code 3642 and the matching one-character label. The fields are not reassigned,
     * so mAdsKey still refers to its key, now carrying 3642, and a later changePinthuToAds
     * restores it.
     */
    void changeAdsToPinthu() {
        if (mAdsKey != null)
        {
        	mAdsKey.codes[0] = 3642;
        	mAdsKey.icon = null;
        	mAdsKey.label = "\u0e3a";
        }
                    
        if (mPinThuKey != null)
        {
        	mPinThuKey.codes[0] = 3642;
        	mPinThuKey.icon = null;
        	mPinThuKey.label = "\u0e3a";
        }              
    }
    
    /**
     * The reverse swap: both keys get code -407 and the ads icon, and their label is cleared so
     * the icon is drawn.
     */
    void changePinthuToAds() {
    	
        if (mPinThuKey != null)
        {
        	mPinThuKey.codes[0] = -407;
        	mPinThuKey.icon = mContext.getResources().getDrawable(R.drawable.ic_ads);
        	mPinThuKey.label = null;
        }
                    
        if (mAdsKey != null)
        {
        	mAdsKey.codes[0] = -407;
        	mAdsKey.icon = mContext.getResources().getDrawable(R.drawable.ic_ads);
        	mAdsKey.label = null;
        }
        
    }

    void setSpaceIcon(Drawable icon) {
        if (mSpaceKey != null) { 
            mSpaceKey.icon = icon;
        } 
    }
    
    /**
     * The mode-change key shows text rather than an icon, so only its label is replaced.
     */
    void setRegionText(String str) {
        if (mRegionKey != null) { 
            mRegionKey.label = str;
        } 
    }
    
    void setSelectIcon(Drawable icon) {
        if (mSelectKey != null) { 
            mSelectKey.icon = icon;
        } 
    }
    
    void setSelectedAllIcon(Drawable icon) {
        if (mSelectedAllKey != null) {
            mSelectedAllKey.icon = icon;
        } 
    }
    
    void setCutIcon(Drawable icon) {
        if (mCutKey != null) { 
            mCutKey.icon = icon;
        } 
    }
    
    void setCopyIcon(Drawable icon) {
        if (mCopyKey != null) {
            mCopyKey.icon = icon;
        } 
    }
    
    void setPasteIcon(Drawable icon) {
        if (mPasteKey != null) {
            mPasteKey.icon = icon;
        } 
    }
    
    void setEnterIcon(Drawable icon) {
        if (mEnterKey != null) {
            mEnterKey.icon = icon;
        } 
    }
    
    void setDelIcon(Drawable icon) {
        if (mDelKey != null) { 
            mDelKey.icon = icon;
        } 
    }
    
    void setShiftIcon(Drawable icon) {
        if (mShiftKey != null) { 
        	mShiftKey.icon = icon;
        } 
    }
    
	void setMicIcon(Drawable icon) {
	       if (mMicKey != null) { 
	           mMicKey.icon = icon;
	       }
	}
    
    static class LatinKey extends Keyboard.Key {
        
        public LatinKey(Resources res, Keyboard.Row parent, int x, int y, 
                XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }
        
        /**
         * Overriding this method so that we can reduce the target area for the key that 
         * closes the keyboard. 
         */
        @Override
        public boolean isInside(int x, int y) {
            // For the cancel key the touch is tested 10 px higher than it is, so a touch must land
            // at least 10 px below the key's top to count, and up to 10 px below its bottom still
            // counts.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
        
    }
    
    @Override
    public int getHeight() {
    	  // Height is always five rows of the current default key height, whatever the real row
    	  // count or gaps; a 50 px key height gives 250 px.
    	  return ( getKeyHeight() * 5 );
    }
    
    
    /**
     * userHeight is in dp. The loop relies on getKeys returning keys row by row; each key's
     * original y is compared before it is overwritten.
     */
    public void changeKeyHeight(int userHeight) {
    	int changeKeyHeight = convertDpToPx(userHeight);
    	
    	
    	int y = 0;
    	int oldY = 0;
    	
    	Log.i("aaa", "in ChangeKeyHeight");
    	
    	// Rows are detected by a change in the key's original y; each new row is stacked below the previous one
    	for(Keyboard.Key k : getKeys()) {
    		k.height = changeKeyHeight;
    		// With a new height of 40 px and original rows at y 0, 50 and 100, the rows end up at
    		// 0, 40 and 80, so vertical gaps are dropped. A first row not at y 0 is moved down to
    		// 40.
    		if(k.y == oldY) {
    			k.y = y;
    		}
    		else {
    			oldY = k.y;
    			y+=changeKeyHeight;
    			k.y = y;
    		}
    		
    	}
    	// Updates the default height, so getHeight now returns five times the new value.
    	setKeyHeight(changeKeyHeight);
    	getNearestKeys(0, 0);
    
    
    }
    
 private int convertDpToPx(int dp) {
    	
    	DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
    	// The cast truncates: 45 dp at density 1.5 gives 67.5, returned as 67 px.
    	return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm));
   	
    }
}
