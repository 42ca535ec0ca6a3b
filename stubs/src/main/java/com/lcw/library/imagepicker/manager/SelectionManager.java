// Stand-in for the lcw image picker's manager.SelectionManager: the paths picked on the picker
// screen.
package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;

public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<String> selectPaths = new ArrayList<>();

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getSelectPaths() {
        return selectPaths;
    }

    public void removeAll() {
        selectPaths.clear();
    }
}
