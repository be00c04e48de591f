/*
 * Guide settings: type is set at construction, gravity is always Gravity.BOTTOM, and guideModel is
 * assigned later.
 */
package app.guide;

import android.view.Gravity;

public final class GuideOptions {
   public com.app.hubert.guide.model.if__2 guideModel;
   public final int gravity;
   public final int type;

   public GuideOptions(int type) {
      this.type = type;
      this.gravity = Gravity.BOTTOM;
   }
}
