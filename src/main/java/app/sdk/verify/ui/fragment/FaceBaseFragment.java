/*
 * Builds a shared frame of a content container and title bar, then lets subclasses fill it from
 * initView. onCreateView stores the inflater and container before calling initView, and every
 * helper here reads that state, so none of them works before onCreateView has run.
 */
package app.sdk.verify.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.component.TitleBar;

public abstract class FaceBaseFragment extends Fragment
  implements View.OnClickListener
{
  private LinearLayout contentLayout;
  private LayoutInflater layoutInflater;
  private TitleBar titleBar;
  
  public <T> T findView(int id)
  {
    return (T) contentLayout.findViewById(id);
  }
  
  public <T extends android.view.View> T findClickableView(int id)
  {
    // An id outside the container makes findViewById return null, so the next line throws
    // NullPointerException.
    View view = contentLayout.findViewById(id);
    view.setOnClickListener(this);
    return (T) view;
  }
  
  public abstract void initView();
  
  public View inflateContent(int layoutId)
  {
    // Inflated without a parent, the root view's layout params from XML are dropped, so
    // match-parent params are set before adding it.
    View view = layoutInflater.inflate(layoutId, null);
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    contentLayout.addView(view);
    // Returns the container, not the view that was just inflated.
    return contentLayout;
  }
  
  public void onClick(View view) {}
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    layoutInflater = inflater;
    View view = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
    contentLayout = ((LinearLayout)view.findViewById(R.id.wbcf_contain));
    titleBar = ((TitleBar)findView(R.id.wbcf_title_bar));
    initView();
    return view;
  }
  
  public void hideTitleBar()
  {
    titleBar.setVisibility(View.GONE);
  }
}
