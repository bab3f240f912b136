/*
 * Debounces repeated taps per button id using several independent channels, each with its own
 * last-accepted time, last-accepted id and window length; one shared instance comes from
 * getInstance. When a tap is accepted, a check returns false and records the current time and id.
 * When the same id repeats inside the window, it returns true and records nothing, so the window
 * is measured from the last accepted tap rather than the last attempt. Each two-argument overload
 * also stores its diff as that channel's default, so later one-argument calls reuse the most
 * recent window.
 */
package com.mivevo.utils;

public class ButtonUtil {

    private static ButtonUtil mInstance;
    private long lastClickTime = 0;
    private long lastThreeClickTime = 0;
    private long lastTwoClickTime = 0;
    private long lastTwoHundredTime = 0;
    private long lastTenMillion = 0;
    private long lastMoreTime = 0;
    private int lastButtonId;
    private int lastThreeButtonId;
    private int lastTwoButtonId;
    private int lastTwoHundredId;
    private int lastTenMillionId;
    private int lastMoreId;

    /**
     * Default window in milliseconds for the channel shared by isFastOneSecondClick and
     * isFastTwoSecond; both methods read and overwrite it.
     */
    private long DIFF = 2000;
    private long TWOHUNDRESDIFF = 200;

    private long DIFFS = 1000;

    private long TWODIFFS = 2000;
    private long TENMILLION = 10;
    private long MoreDiff = 500;
    private long ThreeDIFFS = 1000;



    /**
     * Creates the single instance lazily on the first call, holding the class lock while it does
     * so.
     */
    public static synchronized ButtonUtil getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ButtonUtil();
        }
        return mInstance;
    }

    public Boolean isFastOneSecondClick(int buttonId)
    {
        return isFastOneSecondClick(buttonId, DIFF);
    }


    public Boolean isFastTwoSecond(int buttonId)
    {
        return isFastTwoSecond(buttonId, DIFF);
    }

    public Boolean isFastTwoHundredMillClick(int buttonId)
    {
        return isFastTwoHundredMillClick(buttonId, TWOHUNDRESDIFF);
    }

    public Boolean isFastMoreClick(int buttonId)
    {
        return isFastMoreClick(buttonId, MoreDiff);
    }

    public Boolean isFastDoubleClickForThreeSecond(int buttonId)
    {
        return isFastDoubleClickForThreeSecond(buttonId, ThreeDIFFS);
    }

    public Boolean isFastDoubleClickForTwoSecond(int buttonId)
    {
        return isFastDoubleClickForTwoSecond(buttonId, TWODIFFS);
    }
    public Boolean isFastDoubleClickForTenMillion(int buttonId)
    {
        return isFastDoubleClickForTenMillion(buttonId, TENMILLION);
    }



    /**
     * Example with diff 2000: id 5 at t=1000 is accepted; id 5 at t=2500 gives 1500 < 2000 and
     * returns true; id 5 at t=3100 gives 2100 and is accepted again. A different id is always
     * accepted and becomes the tracked id, so alternating between two ids never reports a fast
     * click.
     */
    public Boolean isFastOneSecondClick(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastClickTime;

        DIFF = diff;

        // lastClickTime starts at 0, so the first call on this channel is always accepted.
        if (0 < lastClickTime && timeS < diff && buttonId == lastButtonId)
        {
            return true;
        }

        lastClickTime = time;

        lastButtonId = buttonId;
        return false;
    }


    /**
     * Shares lastClickTime and lastButtonId with isFastOneSecondClick, so a tap accepted by either
     * method starts the window for both.
     */
    public Boolean isFastTwoSecond(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastClickTime;

        DIFF = diff;

        if (0 < lastClickTime && timeS < diff && buttonId == lastButtonId)
        {
            return true;
        }

        lastClickTime = time;

        lastButtonId = buttonId;
        return false;
    }

    public Boolean isFastTwoHundredMillClick(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastTwoHundredTime;

        TWOHUNDRESDIFF = diff;

        if (0 < lastTwoHundredTime && timeS < diff && buttonId == lastTwoHundredId)
        {
            return true;
        }

        lastTwoHundredTime = time;

        lastTwoHundredId = buttonId;
        return false;
    }

    public Boolean isFastDoubleClickForThreeSecond(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastThreeClickTime;

        ThreeDIFFS = diff;

        if (0 < lastThreeClickTime && timeS < diff && buttonId == lastThreeButtonId)
        {
            return true;
        }

        lastThreeClickTime = time;

        lastThreeButtonId = buttonId;
        return false;
    }

    public Boolean isFastMoreClick(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastMoreTime;

        MoreDiff = diff;

        if (0 < lastMoreTime && timeS < diff && buttonId == lastMoreId)
        {
            return true;
        }

        lastMoreTime = time;

        lastMoreId = buttonId;
        return false;
    }


    public Boolean isFastDoubleClickForTenMillion(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastTenMillion;

        TENMILLION = diff;

        if (0 < lastTenMillion && timeS < diff && buttonId == lastTenMillionId)
        {
            return true;
        }

        lastTenMillion = time;

        lastTenMillionId = buttonId;
        return false;
    }

    public Boolean isFastDoubleClickForTwoSecond(int buttonId, long diff)
    {
        long time = System.currentTimeMillis();
        long timeS = time - lastTwoClickTime;

        TWODIFFS = diff;

        if (0 < lastTwoClickTime && timeS < diff && buttonId == lastTwoButtonId)
        {
            return true;
        }

        lastTwoClickTime = time;

        lastTwoButtonId = buttonId;
        return false;
    }
}
