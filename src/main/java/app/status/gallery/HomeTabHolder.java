/*
 * Shares one HomeTabItem through a static field that starts as null and stays null until some code
 * assigns it.
 */
package app.status.gallery;

import com.drarenor.statusdownloader.statussaver.HomeTab.HomeTabItem;

public class HomeTabHolder {

    public static HomeTabItem homeTab;
}
