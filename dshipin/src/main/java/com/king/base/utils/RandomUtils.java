/*
 * Shuffles a list in place by moving randomly chosen elements to a temporary list and copying them
 * back.
 */
package com.king.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomUtils {

    /**
     * 打乱顺序，直接修改传入的集合
     * @param list 需要打乱的集合
     */
    public static <T> void relist(List<T> list){
        Random random = new Random();
        List<T> relist = new ArrayList<>();

        // Each pass picks uniformly among the remaining elements. An empty list is left unchanged.
        while (list.size()>0){
            relist.add(list.remove(random.nextInt(list.size())));
        }

        list.addAll(relist);
    }

}
