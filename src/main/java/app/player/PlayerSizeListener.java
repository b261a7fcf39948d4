/*
 * Resizes the video surface from a seek bar, scaling fixed base dimensions by the bar's position.
 * Each progress change rewrites the layout params of the surfaceViewWrapper view and passes the
 * same pixel sizes to the player service, so view and video get equal sizes. Touch start and stop
 * toggle the controller's isTrackingTouch flag, and the stop also sets the START state.
 */
package app.player;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.R;

import com.sellelor.nicotap.Nicotap;

public final class PlayerSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final PlayerController playerController;
    private final float baseHeight;
    private final float baseWidth;
    
    @Override()
    public void onProgressChanged(@org.jetbrains.annotations.NotNull()
    SeekBar seekBar, int progress, boolean fromUser) {
        // progress 0..100 maps to a scale of 20%..100%
        double scale = (progress * 0.8 + 20) / 100;
        // Example: progress 50 gives scale (40 + 20) / 100 = 0.6, so a base height of 1000 and
        // width of 500 become 600 and 300; the int casts below drop any fraction.
        double height = baseHeight * scale;
        double width = baseWidth * scale;
        RelativeLayout surfaceViewWrapper = (RelativeLayout) playerController.getPlayer().findViewById(R.id.surfaceViewWrapper);
        ViewGroup.LayoutParams layoutParams = surfaceViewWrapper.getLayoutParams();
        layoutParams.height = (int) height;
        layoutParams.width = (int) width;
        RelativeLayout wrapper = (RelativeLayout) playerController.getPlayer().findViewById(R.id.surfaceViewWrapper);
        // Setting the params back is what makes the view lay out again at the new size.
        wrapper.setLayoutParams(layoutParams);
        Nicotap.getPlayerService().resize(layoutParams.width, layoutParams.height);
    }
    
    @Override()
    public void onStartTrackingTouch(@org.jetbrains.annotations.NotNull()
    SeekBar seekBar) {
        playerController.isTrackingTouch = true;
    }
    
    @Override()
    public void onStopTrackingTouch(@org.jetbrains.annotations.NotNull()
    SeekBar seekBar) {
        PlayerController playerController = this.playerController;
        playerController.isTrackingTouch = false;
        playerController.setState(PlayerController.PlayerState.START);
    }
    
    public PlayerSizeListener(@org.jetbrains.annotations.NotNull()
    app.player.PlayerController playerController, float baseHeight, float baseWidth) {
        super();
        this.playerController = playerController;
        this.baseHeight = baseHeight;
        this.baseWidth = baseWidth;
    }
}
