// Stand-in for the Youth Banner library's BannerConfig: where the page indicator sits.
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
