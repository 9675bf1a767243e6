/*
 * Base for what an ad's call-to-action does when tapped. Subclasses implement prepare, perform and
 * getLabel, and report label changes through setButtonText, which notifies the optional
 * ActionListener so a view can redraw its button.
 */
package sdk.ad.action;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public abstract class AdAction {


    public interface ActionListener {
        void onButtonTextChanged(String text);
    }

    public ZjDspAdItemData adItem;
    public ActionListener listener;
    public String buttonText;

    public AdAction(ZjDspAdItemData adItem) {
        this.adItem = adItem;
    }

    public void setButtonText(String text) {
        // Only a changed label is stored and announced, so repeating the same text sends no
        // notification. The text must be non-null because equals is called on it.
        if (!text.equals(this.buttonText)) {
            this.buttonText = text;
            if(this.listener != null) {
                this.listener.onButtonTextChanged(text);
            }
        }
    }


    public AdAction(ZjDspAdItemData adItem, ActionListener listener) {
        this(adItem);
        this.listener = listener;
    }


    public abstract void prepare();

    public abstract void perform(Activity activity);

    public abstract String getLabel();
}
