// Stand-in for EpMedia's VideoHandle.OnEditorListener: how an edit run by EpEditor reports back.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
