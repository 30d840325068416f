package app.player.ui;

/**
 * @desc: 手势回调
 */
public interface PlayerGestureCallback {
}
