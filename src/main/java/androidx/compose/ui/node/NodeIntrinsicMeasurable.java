/*
 * Adapts an IntrinsicMeasurer to IntrinsicMeasurable by forwarding each intrinsic query and the
 * parent data to the wrapped measurer. The minMax and widthHeight fields are fixed at construction
 * and choose which single intrinsic measureIntrinsic performs. Width queries pass the constraints'
 * max height, and height queries pass their max width. The result is a FixedSizeResult that pairs
 * the measured value with the other axis's bound, or with 32767 when that axis is unbounded.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasurer;
import androidx.compose.ui.layout.IntrinsicResult;

import constraints.ConstraintsOps;

import org.jetbrains.annotations.NotNull;

public final class NodeIntrinsicMeasurable implements IntrinsicMeasurable
{
    @NotNull
    public final IntrinsicMeasurer measurable;
    /**
     * Chooses between the min and max intrinsic in measureIntrinsic.
     */
    @NotNull
    public final NodeMeasuringIntrinsics$IntrinsicMinMax minMax;
    /**
     * Chooses the axis that measureIntrinsic measures, and any value other than Width takes the
     * height path.
     */
    @NotNull
    public final NodeMeasuringIntrinsics$IntrinsicWidthHeight widthHeight;

    public NodeIntrinsicMeasurable(@NotNull final IntrinsicMeasurer measurable, @NotNull final NodeMeasuringIntrinsics$IntrinsicMinMax minMax, @NotNull final NodeMeasuringIntrinsics$IntrinsicWidthHeight widthHeight)
    {
        this.measurable = measurable;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }

    @Override
    public final int minIntrinsicWidth(final int height)
    {
        return this.measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(final int height)
    {
        return this.measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicHeight(final int width)
    {
        return this.measurable.maxIntrinsicHeight(width);
    }

    @NotNull
    @Override
    public final IntrinsicResult measureIntrinsic(final long constraints)
    {
        // 32767 stands in for an unbounded dimension
        if (this.widthHeight == NodeMeasuringIntrinsics$IntrinsicWidthHeight.Width) {
            int measured;
            // Any minMax other than Max takes the min-intrinsic branch.
            if (this.minMax == NodeMeasuringIntrinsics$IntrinsicMinMax.Max) {
                measured = this.measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
            }
            else {
                measured = this.measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
            }
            int bound = 32767;
            if (ConstraintsOps.hasBoundedHeight(constraints)) {
                bound = ConstraintsOps.maxHeight(constraints);
            }
            // The measured width goes in the first argument and the height bound in the second.
            // For example, measured 120 with a bounded max height of 300 gives (120, 300), and
            // with an unbounded height it gives (120, 32767).
            return new FixedSizeResult(measured, bound);
        }
        int measured;
        if (this.minMax == NodeMeasuringIntrinsics$IntrinsicMinMax.Max) {
            measured = this.measurable.maxIntrinsicHeight(ConstraintsOps.maxWidth(constraints));
        }
        else {
            measured = this.measurable.minIntrinsicHeight(ConstraintsOps.maxWidth(constraints));
        }
        int bound = 32767;
        if (ConstraintsOps.hasBoundedWidth(constraints)) {
            bound = ConstraintsOps.maxWidth(constraints);
        }
        // The order is swapped here, so the measured height goes second. For example, a bounded
        // max width of 400 with a measured 80 gives (400, 80).
        return new FixedSizeResult(bound, measured);
    }

    @Override
    public final Object getParentData() {
        return this.measurable.getParentData();
    }

    @Override
    public final int minIntrinsicHeight(final int n)
    {
        return this.measurable.minIntrinsicHeight(n);
    }
}
