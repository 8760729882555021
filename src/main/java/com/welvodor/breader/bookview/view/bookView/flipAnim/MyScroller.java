/*
 * Eases one or two coordinates from start values to final values over a set time. A start method
 * records the endpoints and the clock time. Each computeScrollOffset call then moves the current
 * values along a viscous-fluid curve, and the getters read them. The call that detects the end
 * snaps the values to their finals and still returns true, so only the call after it returns
 * false.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

public class MyScroller
{
	
	private double mStartX;  
	private double mStartY;  
	private double mFinalX;  
	private double mFinalY;  
    private double mCurrX;  
    private double mCurrY;  
	private long mStartTime;  
	private double mDeltaX;  
	private double mDeltaY;  
	private int mDuration;  
	private float mDurationReciprocal;
	private boolean mFinished = true;
	private final float sViscousFluidScale = 16.0f;
	private boolean isScrollX = false;
	private boolean isScrollY = false;
	
	/**
	 * Only X moves. Y gets a dummy range of 0 to 1 so its delta is nonzero, and isScrollY=false
	 * keeps Y out of both the updates and the end test.
	 */
	public void startScrollX(double startX,double finalX, int duration)  
	{
		mFinished = false;
	
		mCurrX = startX;
		mCurrY = 0;
		mStartX = startX;  
		mStartY = 0;  
		mFinalX = finalX;
		mFinalY = 1;
		mDeltaX = mFinalX - mStartX;  
		mDeltaY = mFinalY - mStartY;  
		mDuration = duration;  
		mStartTime = currentAnimationTimeMillis();  
	    mDurationReciprocal = 1.0f / mDuration;
	    isScrollX = true;
	    isScrollY = false;
	}

	
	public void startScrollY(double startY, double finalY, int duration)  
	{
		mFinished = false;
	
		mCurrX = 0;
		mCurrY = startY;
		mStartX = 0;  
		mStartY = startY;  
		mFinalX = 1;
		mFinalY = finalY;
		mDeltaX = mFinalX - mStartX;  
		mDeltaY = mFinalY - mStartY;  
		mDuration = duration;  
		mStartTime = currentAnimationTimeMillis();  
	    mDurationReciprocal = 1.0f / mDuration;
	    isScrollX = false;
	    isScrollY = true;
	}
	
	public void startScroll(double startX, double startY, double finalX, double finalY, int duration)   
	{
		mFinished = false;
		
		mCurrX = mStartX = startX;  
        mFinalX = finalX;  
        mDeltaX = mFinalX - mStartX;  
          
        mCurrY = mStartY = startY;  
        mFinalY = finalY;  
        mDeltaY = mFinalY - mStartY;  
          
        mDuration = duration;  
          
        mStartTime = currentAnimationTimeMillis();
        mDurationReciprocal = 1.0f / mDuration;
        
        isScrollX = true;
        // When Y does not change, Y is held the same way startScrollX holds it, but mCurrY keeps
        // startY, so getCurrY still returns the start value.
        if(0 == mDeltaY)
		{
			isScrollY = false;
			
			mCurrY = mStartY;
			mStartY = 0;  
			mFinalY = 1;
			mDeltaY = mFinalY - mStartY;
		}
		else
		{
			isScrollY = true;
		}
		
	}  
	
	private long currentAnimationTimeMillis() 
	{
	    return System.currentTimeMillis();
	}
	
	public boolean computeScrollOffset()
	{
		if(mFinished)
		{
			return false;
		}
		
		// The motion ends on elapsed time, or when every moving axis already equals its final
		// value; with a duration of zero the first call fails the time test.
		int timePassed = (int)(currentAnimationTimeMillis() - mStartTime); 
		if(timePassed < mDuration && 
				((isScrollX)&&(Math.abs(mCurrX - mFinalX)>0.0) || (false==isScrollX))&&
				((isScrollY)&&(Math.abs(mCurrY-mFinalY)>0.0) || (false==isScrollY)))
		{
			float x = viscousFluid(timePassed * mDurationReciprocal);
			
			if(isScrollX)
			mCurrX = mStartX + Math.round(x* mDeltaX);  
			if(isScrollY)
			mCurrY = mStartY + Math.round(x* mDeltaY);  
		}
		else
		{
			abortAnimation();
		}
		
		return true;
	}
	
	private float viscousFluid(float x)
    {
        // The input is elapsed time divided by duration, and scaling it by 16 puts nearly all the
        // motion early: at 1/16, x=1 takes the second branch and gives 1/e ≈ 0.368; at 1/2, x=8
        // gives about 0.999.
        x *= sViscousFluidScale;
        if (x < 1.0f)
        {
            x -= (1.0f - (float)Math.exp(-x));
        }
        else
        {
            final float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }
	
	public double getStartX()
	{
		return mStartX;
	}
	
	public double getFinalX()
	{
		return mFinalX;
	}
	
	public double getCurrX()
	{
		return mCurrX;
	}
	
	public double getCurrY()
	{
		return mCurrY;
	}
	
	public void abortAnimation()
	{
		 // X always snaps to its final value but Y only when it was moving, so a Y held by
		 // startScroll stays at its start.
		 mCurrX = mFinalX; 
		 if(isScrollY)
		 mCurrY = mFinalY;
		 mFinished = true;
	}
}
