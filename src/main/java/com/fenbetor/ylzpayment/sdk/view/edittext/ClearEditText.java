/*
 * Text field that shows a clear icon at its right edge while it has focus and contains text, and
 * empties itself when a touch is released over that icon. init, which every constructor runs,
 * takes the right compound drawable from attributes or loads a bundled image, then sizes it, hides
 * it and registers the view as its own focus and text listener. Focus changes and text edits then
 * toggle the icon by swapping the right compound drawable, and onTouchEvent hit-tests against the
 * icon's width. setClearable turns the touch behaviour off and collapses the icon's bounds, and a
 * static helper supplies a horizontal shake animation.
 */
package com.fenbetor.ylzpayment.sdk.view.edittext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class ClearEditText extends EditText implements  TextWatcher, View.OnFocusChangeListener{
	/**
	 * When false, onTouchEvent skips the clear hit-test entirely.
	 */
	private boolean clearable =true;
	    /**
	     * Kept even while hidden. setClearIconVisible swaps it in and out of the right compound
	     * slot, so a null right slot tells onTouchEvent that the icon is not showing.
	     */
	    private Drawable mClearDrawable;
	    public ClearEditText(Context context) {
	        this(context, null);
	    }

	    public ClearEditText(Context context, AttributeSet attrs) {
	         this(context, attrs, android.R.attr.editTextStyle);
	    }

	    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        init();
	    }

	    private void init() {
	        // Index 2 of getCompoundDrawables is the right drawable, so a drawableRight supplied
	        // in XML takes precedence over the bundled image.
	        mClearDrawable = getCompoundDrawables()[2];
	        if (mClearDrawable == null) {
	        	
	            InputStream clearStream = new ResourceUtil().getResource( GlobalNames.packageURL+"/res/sdk_cancelbtn.png");
	            try {
	                mClearDrawable =  new BitmapDrawable(clearStream);
	            } finally {
	                if (clearStream != null) {
	                    try {
	                        clearStream.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
	        // setCompoundDrawables draws drawables with the bounds they already have, so the 20×20
	        // bounds (via dip2px) must be set here before the icon is ever shown.
	        mClearDrawable.setBounds(0, 0, DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 20));
	        setClearIconVisible(false);
	        setOnFocusChangeListener(this);
	        addTextChangedListener(this);
	    }

	    /**
	     * CycleInterpolator(counts) swings the 10 px shift back and forth counts times within 1000
	     * ms, so the view moves between −10 and +10 px. For example, counts 5 gives five
	     * oscillations of 200 ms each.
	     */
	    public static  Animation shakeAnimation(int counts){  


	        Animation translateAnimation=new TranslateAnimation(0,10, 0, 0);  

	        translateAnimation.setInterpolator(new CycleInterpolator(counts));  

	        translateAnimation.setDuration(1000);  

	                return translateAnimation;  

	    }  
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	if(!clearable)
	    		return super.onTouchEvent(event);
	        if (getCompoundDrawables()[2] != null) {
	            if (event.getAction() == MotionEvent.ACTION_UP) {
	              
	                    // The hit zone checks only x. It starts one intrinsic icon width plus 20
	                    // (via dip2px) left of the padded right edge and ends 20 past that edge.
	                    // With width 300, paddingRight 10, an icon width of 40 and 20 px of slack,
	                    // a release at x between 230 and 310 clears the text.
	                    boolean  isClean = (event.getX() > (getWidth()
	                            - getPaddingRight() - mClearDrawable.getIntrinsicWidth() - DensityUtil.dip2px(getContext(),20)))
	                            && (event.getX() < ((getWidth() - getPaddingRight()) + DensityUtil.dip2px(getContext(),20)));
	          
	             // setText("") triggers onTextChanged, which hides the icon again.
	             if(isClean)setText("");
	            }
	        }
	        // The event still reaches EditText, so normal touch handling also runs after a clear.
	        return super.onTouchEvent(event);
	    }

	    @Override
	    public void onFocusChange(View v, boolean hasFocus) {
	        if (hasFocus) {
	            setClearIconVisible(getText().length() > 0);
	        } else {
	            setClearIconVisible(false);
	        }
	    }



	    /**
	     * The other three compound drawables are passed back unchanged, so only the right slot
	     * changes.
	     */
	    protected void setClearIconVisible(boolean visible) {
	 
	        Drawable right = visible ? mClearDrawable : null;
	        setCompoundDrawables(getCompoundDrawables()[0],
	                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	            int count) {
	        // Shows the icon for any non-empty text, even without focus, for example after text is
	        // set from code.
	        setClearIconVisible(s.length() > 0);
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {

	    }

	    @Override
	    public void afterTextChanged(Editable s) {

	    }

		/**
		 * Zero bounds leave the icon in the right slot but draw it with no size, while the
		 * clearable flag makes onTouchEvent ignore taps on it.
		 */
		public void setClearable(boolean clearable) {
			this.clearable = clearable;
			if(clearable)
				mClearDrawable.setBounds(0, 0, DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 20));
			else
			mClearDrawable.setBounds(0, 0, 0, 0);
		}

		
		/**
		 * Attaches a shake of five cycles lasting 1000 ms to this view.
		 */
		public void setShakeAnimation(){
			setAnimation(shakeAnimation(5));  
		}
	   
	}
