// Stand-in for the Youth Banner library's OnBannerListener: told the position of the image that was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
