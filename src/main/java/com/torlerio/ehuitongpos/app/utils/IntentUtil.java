/*
 * Launches Activities from an Activity or Fragment. Along the way it can copy ContentValues
 * entries into Intent extras, play a right-to-left slide transition, ask for a result, or finish
 * the caller after a delay. The Class-based overloads, apart from the Fragment and Bundle ones,
 * fill in defaults and end in one of two full forms, one for startActivity and one for
 * startActivityForResult. Each full form builds the Intent, passes it through insertContentValue
 * and only then launches it. The delayed-finish helpers share the static handler, except one that
 * uses its own Timer.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.torlerio.ehuitongpos.R;

import java.io.Serializable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class IntentUtil {
    /**
     * Created when the class is first loaded, so it is bound to that thread's Looper, and every
     * finish posted through it runs there. The no-argument Handler constructor throws if that
     * thread has no Looper.
     */
    static Handler handler = new Handler();

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Copies every entry whose key and value are both non-null into the intent as an extra; a null
     * ContentValues adds nothing. For example, {id=5, vip=true, name="abc"} becomes an int extra
     * id, a boolean extra vip and a Serializable extra name.
     */
    private static void insertContentValue(Intent intent, ContentValues extraValue) {
        if (extraValue != null) {
            for (Map.Entry<String, Object> en : extraValue.valueSet()) {
                if (en != null) {
                    if (en.getKey() != null && en.getValue() != null) {
                        // Boolean and Integer are checked before Serializable because both also
                        // implement Serializable. In the other order they would go through the
                        // Serializable putExtra overload instead of the boolean and int ones.
                        if (en.getValue() instanceof Boolean) {
                            intent.putExtra(en.getKey(), (Boolean) en.getValue());
                        } else if (en.getValue() instanceof Integer) {
                            intent.putExtra(en.getKey(), ((Integer) en.getValue()).intValue());
                        } else if (en.getValue() instanceof Serializable) {
                            intent.putExtra(en.getKey(), (Serializable) en.getValue());
                        } else {
                            intent.putExtra(en.getKey(), en.getValue().toString());
                        }
                    }
                }
            }
        }
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }


   public static void startActivity(Activity activity, Class<?> cls) {
       startActivity(activity, cls, false);
    }

    public static void startActivity(Activity activity, Class<?> cls, ContentValues extraValue) {
        startActivity(activity, cls, false, extraValue);
    }

    public static void startActivity(Activity activity, Class<?> cls, boolean isAnim) {
        startActivity(activity, cls, isAnim, new ContentValues());
    }

    /**
     * Full form that the Class-based startActivity overloads reach. Extras are added before the
     * launch, and overridePendingTransition is called right after startActivity because it only
     * affects the transition just started.
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean isAnim, ContentValues extraValue) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        insertContentValue(intent, extraValue);
        activity.startActivity(intent);
        if (isAnim) {
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean isAnim) {
        activity.startActivityForResult(intent, requestCode);
        if (isAnim) {
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
        }
    }


    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // A null extraValue is allowed here because insertContentValue skips it.
        startActivityForResult(activity, cls, false, requestCode, null);

    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, ContentValues extraValue) {
        startActivityForResult(activity, cls, false, requestCode, extraValue);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, boolean isAnim, int requestCode) {
        startActivityForResult(activity, cls, isAnim, requestCode, null);

    }

    public static void startActivityForResult(Activity activity, Class<?> cls, boolean isAnim, int requestCode, ContentValues extraValue) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        insertContentValue(intent, extraValue);
        activity.startActivityForResult(intent, requestCode);
        if (isAnim) {
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
        }
    }

   public static void startActivityForResult(Fragment fragment, Class<? extends Activity> cls,int requestCode, ContentValues extraValue) {
       // When this fragment sits inside a parent fragment, the request goes out through the
       // parent, so the result arrives in the parent's onActivityResult rather than this one's.
       // Only one level is climbed.
       Fragment targetFragment=fragment.getParentFragment()==null?fragment:fragment.getParentFragment();
       Intent intent = new Intent(fragment.getContext(),cls);
       insertContentValue(intent, extraValue);
       targetFragment.startActivityForResult(intent,requestCode);
    }

    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        // The whole Bundle travels as one nested extra under the key "bundle". The started
        // Activity must read it with getBundleExtra("bundle"); its entries are not top-level
        // extras.
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts the intent at once, then finishes the caller 800 ms later through the shared handler
     * instead of immediately.
     */
    public static void startActivityWithDelayFinish(Activity activity, Intent intent) {
        startActivity(activity, intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 800);
    }

    /**
     * Same, but the caller picks the delay in milliseconds, with no extras or animation. A delay
     * of 0 still posts the finish rather than running it inline.
     */
    public static void startActivityWithDelayFinish(Activity activity, Class<?> cls, int delay) {
        startActivity(activity, cls);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        }, delay);
    }

    /**
     * Uses a one-off java.util.Timer instead of the handler, so after 800 ms finish() runs on the
     * Timer's own background thread. The task cancels the timer first so that thread ends.
     */
    public static void startActivityWithDelayFinish(final Activity activity, Class<?> cls, ContentValues extraValue) {
        startActivity(activity, cls, extraValue);
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimer.cancel();
                activity.finish();
            }
        }, 800);
    }

    /**
     * Launches now and finishes the caller 800 ms later on the handler's thread, like
     * startActivityWithDelayFinish(Activity, Intent).
     */
    public static void startActivityWithFinish(final Activity activity, Intent intent) {
        startActivity(activity, intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }

    public static void startActivityWithFinish(final Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }


    public static void startActivityWithFinish(final Activity activity, Class<?> cls, ContentValues extraValue) {
        startActivity(activity, cls, extraValue);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity!=null){
                    activity.finish();
                }

            }
        }, 800);
    }

    /**
     * The only delayed-finish form that can also play the slide transition, by passing isAnim down
     * to the full startActivity form.
     */
    public static void startActivityWithFinish(final Activity activity, Class<?> cls, boolean isAnim, ContentValues extraValue) {
        startActivity(activity, cls, isAnim, extraValue);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }


}
