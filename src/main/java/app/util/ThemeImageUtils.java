/*
 * Applies the theme's icon shape from WrapperApplication's configs to a
 * SelectableRoundedImageView. A shape value of 1 makes the view oval, and any other value gives
 * four equal rounded corners. With no configs loaded, the view is left unchanged.
 */
package app.util;

import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.WrapperApplication;
import com.joooonho.SelectableRoundedImageView;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 主题相关图片设置工具类
 */
public class ThemeImageUtils {
    
    /**
     * 根据主题设置图标形状 (圆角/圆形)
     * @param img 图片控件
     */
    public static void applyThemeShape(SelectableRoundedImageView img) {
        ConfigsVo config = WrapperApplication.getConfigs();
        if (config != null) {
            if (config.app_theme_icon_shape == 1) {
                img.setOval(true);
            } else {
                img.setOval(false);
                // The corner size is fixed at 8 and passed through ScreenUtils.dp;
                // applyThemeShapeWithSize does the same with a radius chosen by the caller.
                img.setCornerRadiiDP(ScreenUtils.dp(8), ScreenUtils.dp(8), ScreenUtils.dp(8), ScreenUtils.dp(8));
            }
        }
    }
    
    /**
     * 根据主题设置图标形状，指定圆角大小
     * @param img 图片控件
     * @param radius 圆角大小(dp)
     */
    public static void applyThemeShapeWithSize(SelectableRoundedImageView img, int radius) {
        ConfigsVo config = WrapperApplication.getConfigs();
        if (config != null) {
            if (config.app_theme_icon_shape == 1) {
                img.setOval(true);
            } else {
                img.setOval(false);
                img.setCornerRadiiDP(ScreenUtils.dp(radius), ScreenUtils.dp(radius), ScreenUtils.dp(radius), ScreenUtils.dp(radius));
            }
        }
    }
}
