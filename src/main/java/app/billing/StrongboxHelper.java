/*
 * Works over the shared static beans list. indexOfBean finds the first entry matching a type,
 * getBeansUpTo copies every entry from the start through that match, and updateArrowIcons picks
 * two drawables from whether the match is first, last or absent. Callers fill and order the list;
 * these helpers only read it.
 */
package app.billing;

import android.widget.ImageView;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.R;

import java.util.ArrayList;

/**
 * 保险箱助手类，用于管理保险箱中的资源。
 */
public final class StrongboxHelper {

    // 存储保险箱中的资源
    public static final ArrayList<StrongboxBean> beans = new ArrayList<>();

    /**
     * 获取指定位置及之前的资源。
     *
     * @param ds     类型
     * @param itemId 子类型
     * @return 包含指定位置及之前资源的列表，如果索引无效则返回null
     */
    public static ArrayList<StrongboxBean> getBeansUpTo(int ds, int itemId) {
        // For example, a match at index 2 yields fresh copies of entries 0, 1 and 2, in list
        // order.
        int index = indexOfBean(ds, itemId);
        // 检查索引是否有效
        if (index < 0 || index >= beans.size()) {
            return null;
        }

        // 创建新的列表用于存放副本
        ArrayList<StrongboxBean> copies = new ArrayList<>();
        for (int i = 0; i <= index; i++) {
            // 使用copyBean方法复制对象
            copies.add(copyBean(i));
        }

        return copies;
    }

    /**
     * 复制指定位置的 StrongboxBean 对象。
     *
     * @param index 要复制的对象在原始列表中的索引
     * @return 返回新创建的 StrongboxBean 副本
     */
    public static StrongboxBean copyBean(int index) {
        // 获取原始对象
        StrongboxBean original = beans.get(index);

        // 创建副本
        StrongboxBean copy = new StrongboxBean();
        // Fields are copied one by one into a new object, so setters called on a copy leave the
        // list entry unchanged; any field not listed here keeps its default in the copy.
        copy.setTaskId(original.getTaskId());
        copy.setPath(original.getPath());
        copy.setResultPath(original.getResultPath());
        copy.setType(original.getType());
        copy.setTime(original.getTime());
        copy.setSubType(original.getSubType());
        copy.setRequestStatus(original.getRequestStatus());
        copy.setClassification(original.getClassification());
        copy.setAcquireAdAward(original.isAcquireAdAward());
        copy.setSelectDelete(original.isSelectDelete());

        return copy;
    }

    /**
     * 更新箭头图标。
     *
     * @param ds     类型
     * @param itemId 子类型
     * @param dv     第一个箭头图标的ImageView
     * @param dw     第二个箭头图标的ImageView
     */
    public static void updateArrowIcons(int ds, int itemId, ImageView dv, ImageView dw) {
        // 获取 ds 和 itemId 在列表中的索引
        int index = indexOfBean(ds, itemId);

        // 根据位置选择两个箭头图标
        int arrowUpResource, arrowDownResource;
        // With three entries, index 2 or -1 picks c2 and index 0 or 1 picks c3. For the other
        // icon, index 0 or -1 picks c4 and index 1 or 2 picks c5.
        if (index == -1 || index >= (beans.size() - 1)) {
            // 未找到或已是最后一项
            arrowDownResource = R.drawable.c2;
        } else {
            arrowDownResource = R.drawable.c3;
        }

        if (index <= 0 || index >= beans.size()) {
            // 未找到或已是第一项
            arrowUpResource = R.drawable.c4;
        } else {
            arrowUpResource = R.drawable.c5;
        }

        // 更新图像视图
        dv.setImageResource(arrowDownResource);
        dw.setImageResource(arrowUpResource);
    }

    /**
     * 获取第一个类型匹配（类型为 38 时还需子类型匹配）的元素索引，未找到返回 -1。
     */
    public static int indexOfBean(int ds, int itemId) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getType() == ds && (ds != 38 || beans.get(i).getSubType() == itemId)) {
                return i;
            }
        }
        return -1;
    }
}
