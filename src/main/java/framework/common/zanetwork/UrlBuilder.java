/*
 * Fills "{id}" path segments with the given parameters in order and replaces each whole matching
 * segment. Extra parameters are ignored, and placeholders without a parameter stay.
 */
package framework.common.zanetwork;

import java.util.List;

public class UrlBuilder {

    public static String buildUrl(String actionUrl, List<String> pathParams) {
        String [] urlArr = (actionUrl +"").split("/");
        String newUrl = "";
        int j = 0; // 下一个路径参数, 依次填入 {id}, 不改调用方的列表
        for (int i=0;i<urlArr.length;i++){
           if (urlArr[i].contains("{id}") && j<pathParams.size()){
               urlArr[i] = pathParams.get(j++);
           }
            newUrl = newUrl + urlArr[i]+"/";
        }
        // Drops the "/" added after the last segment.
        newUrl = newUrl.substring(0,newUrl.length()-1);
        return newUrl;
    }
}
