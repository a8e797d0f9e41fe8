/*
 * Places the view registered as "recycler_2room" at the top-left corner and stretches it to the
 * full width and height passed in. The scale rate is set to 0.3 before any sizing happens.
 */
package com.garbelio.representation.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_rec_pic3 {
public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map userDefinedViews, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewsMap, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
viewsMap.get("recycler_2room").vw.setLeft((int)(0d));
viewsMap.get("recycler_2room").vw.setTop((int)(0d));
// The factor of 1 means the full parent width, so a width of 720 gives 720, and the int cast
// truncates any fraction.
viewsMap.get("recycler_2room").vw.setWidth((int)(0d + width * (double) (1)));
viewsMap.get("recycler_2room").vw.setHeight((int)(0d + height * (double) (1)));}
}
