/*
 * Callback with a single method, implemented by ClearEditListener to end editing of the active
 * sticker.
 */
package alpine.group.august15;

public interface EditClearCallback {
    void onEditCleared();
}
