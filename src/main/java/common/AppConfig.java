/*
 * Static, process-wide state read from many screens: screen metrics filled by initialize, function
 * lists filled elsewhere, product id constants and type predicates. The predicates that depend on
 * server data go through findFunction. Until those lists are set, isProType is false and every
 * title method returns "". Many methods are plain aliases and give the same result as the one they
 * call.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * App-wide settings and look-ups: screen size, languages, product ids, the function lists from the server, and the
 * predicates on a function type. Type sets come from the code that handles them: the worker writes a video for 7, 8
 * and 10; types 20-25 and 30 are the upgraded (SD) versions of 1-3, 6, 11, 18 and 19 and run through SDAllFunction.
 * Prices come from the diamond config in MMKV (see d_2); names and the pro flag from the server's function list.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * Both stay 0 until initialize or apply has run.
     */
    public static int screenWidth;
    public static int screenHeight;

    /** Language codes the app offers. initialize leaves it as it is; StartPageActivity adds the fallback list. */
    public static final ArrayList<String> languageCodes = new ArrayList<>();
    /** The languages BaseActivity may take from the system: the same list. */
    public static final ArrayList<String> supportedLanguages = languageCodes;

    // Values kept for their readers (current type, ad modes, counters, flags).
    public static int type;
    public static int rewardAdMode;
    public static int configValue;
    public static int value;
    public static int productId;
    public static int appVersion;
    public static int failCount;
    public static boolean dismissed;

    // Function lists as the server sends them; empty until something fills them.
    public static SDFunctionListBean sdFunctionList;
    /**
     * These lists are mutable and shared, and findFunction reads whatever they hold at the moment
     * it is called.
     */
    public static ArrayList<SDFunctionListBean.DataDTO> functionList = new ArrayList<>();
    public static ArrayList<SDFunctionListBean.DataDTO> castingList = new ArrayList<>();

    // Store product ids: three subscription plans, three diamond packs.
    public static final String yearlyProductId = "vip_yearly";
    public static final String monthlyProductId = "vip_monthly";
    public static final String lifetimeProductId = "vip_lifetime";
    /**
     * Each alias holds the same string as its plan constant, so an equals test against any name of
     * a plan gives the same answer.
     */
    public static final String primarySubscriptionId = yearlyProductId;
    public static final String secondarySubscriptionId = monthlyProductId;
    public static final String tertiarySubscriptionId = lifetimeProductId;
    public static final String PRODUCT_ID_ONE = yearlyProductId;
    public static final String PRODUCT_ID_TWO = monthlyProductId;
    public static final String PRODUCT_SMALL = "diamond_small";
    public static final String PRODUCT_MEDIUM = "diamond_medium";
    public static final String PRODUCT_LARGE = "diamond_large";
    /**
     * PRODUCT_TRIAL and PRODUCT_PROMO hold the small and medium pack ids, so purchases under
     * either name use those store products.
     */
    public static final String PRODUCT_TRIAL = PRODUCT_SMALL;
    public static final String PRODUCT_PROMO = PRODUCT_MEDIUM;

    public static final String nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";

    /** Reads the screen size. */
    public static void initialize(Context context) {
        // These are pixel sizes from the context's metrics at call time, and they are not
        // refreshed until initialize is called again.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Same as initialize, from an activity. */
    public static void apply(Activity activity) {
        initialize(activity);
    }

    /** The event bus the app posts on. */
    public static EventBus current() {
        return EventBus.getDefault();
    }

    public static boolean isVideoType(int type) {
        return type == 7 || type == 8 || type == 10;
    }

    /** Upgraded (SD) types: processed by UpgradedBeingProcessedActivity and shown by AfterUpgradedActivity. */
    public static boolean isUpgradedType(int type) {
        // The range is inclusive: 20 through 25 count, 26 to 29 do not, and 30 does.
        return (type >= 20 && type <= 25) || type == 30;
    }

    public static boolean isUpgraded(int type) {
        return isUpgradedType(type);
    }

    public static boolean isUpgradeType(int type) {
        return isUpgradedType(type);
    }

    public static boolean isSdType(int type) {
        return isUpgradedType(type);
    }

    /** Face functions (portrait, eyes, skin, age, expression and the upgraded ones): vault classification 1. */
    public static boolean isFaceType(int type) {
        // For example, 13 and 22 are face types, while 17 is not.
        return type == 5 || (type >= 11 && type <= 16) || type == 18 || type == 19
                || isUpgradedType(type) || type == 38 || type == 39;
    }

    /** Pro functions are paid with diamonds only; the server's function list marks them. */
    public static boolean isProType(int type) {
        SDFunctionListBean.DataDTO item = findFunction(type);
        // isPro is boxed, so null, any value other than 1, or a type missing from every list all
        // count as not pro.
        return item != null && item.isPro != null && item.isPro == 1;
    }

    public static boolean isSpecialType(int type) {
        return isProType(type);
    }

    /** A type without a diamond price cannot be paid with diamonds. */
    public static boolean isRestrictedType(int type) {
        // Any value of d_2.static__3(type) at or below 0 makes the type restricted.
        return d_2.static__3(type) <= 0;
    }

    /** Whether a task of this type is running now (the worker keeps its id and type in MMKV until it finishes). */
    public static boolean isBeingProcessed(int type) {
        MMKV mmkv = MMKV.defaultMMKV();
        // Both stored keys must match: a non-empty taskId and a type equal to the argument. An
        // empty taskId means false whatever type is stored.
        return mmkv.getString("taskId", "").length() > 0 && mmkv.getInt("type", -1) == type;
    }

    /** The function's title from the server's list, or "" when the list does not name it. */
    public static String getTypeName(Context context, int type) {
        SDFunctionListBean.DataDTO item = findFunction(type);
        // context is not used. A null anywhere along item, meta or title yields "" rather than
        // null.
        if (item == null || item.meta == null || item.meta.title == null) {
            return "";
        }
        return item.meta.title;
    }

    /**
     * Alias of getTypeName, as are the five methods that follow.
     */
    public static String getTypeLabel(Context context, int type) {
        return getTypeName(context, type);
    }

    public static String getTypeTitle(Context context, int type) {
        return getTypeName(context, type);
    }

    public static String getTypeText(Context context, int type) {
        return getTypeName(context, type);
    }

    public static String getTitle(Context context, int type) {
        return getTypeName(context, type);
    }

    public static String getShortageText(Context context, int type) {
        return getTypeName(context, type);
    }

    public static String getProductName(Context context, int type) {
        return getTypeName(context, type);
    }

    /** The first entry with this id in the SD list, the function list or the casting list. */
    public static SDFunctionListBean.DataDTO findFunction(int type) {
        // sdFunctionList is searched first, then functionList, then castingList, so an id present
        // in several lists resolves to the earliest one. Entries with a null id are skipped.
        if (sdFunctionList != null && sdFunctionList.data != null) {
            for (SDFunctionListBean.DataDTO item : sdFunctionList.data) {
                if (item.id != null && item.id == type) {
                    return item;
                }
            }
        }
        for (SDFunctionListBean.DataDTO item : functionList) {
            if (item.id != null && item.id == type) {
                return item;
            }
        }
        for (SDFunctionListBean.DataDTO item : castingList) {
            if (item.id != null && item.id == type) {
                return item;
            }
        }
        // Returned when no list holds the id, including while all three lists are still empty.
        return null;
    }
}
