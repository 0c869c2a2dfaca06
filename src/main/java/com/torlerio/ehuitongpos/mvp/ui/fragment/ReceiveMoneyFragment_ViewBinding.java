/*
 * Wires the receive-money keypad to its fragment. Sixteen views (digits 0 to 9, dot, plus, delete,
 * clear and the two receive buttons) route taps to onViewClicked(View), and the message button
 * calls the no-argument onViewClicked. Each view is found in the source view, kept in a field so
 * unbind can reach it, and given its own debounced listener. unbind clears listeners and fields in
 * the same order and throws if it is called again.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class ReceiveMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the flag that detects a second call.
   */
  private ReceiveMoneyFragment target;

  private View ivNumber1View;

  private View ivNumber2View;

  private View ivNumber3View;

  private View btnDeleteView;

  private View ivNumber4View;

  private View ivNumber5View;

  private View ivNumber6View;

  private View btnClearView;

  private View ivNumber7View;

  private View ivNumber8View;

  private View ivNumber9View;

  private View btnReceiveMoneyView;

  private View btnReceiveByHuabeiView;

  private View ivNumberDotView;

  private View ivNumber0View;

  private View ivNumberPlusView;

  /**
   * Holds the view bound from R.id.btnMessage.
   */
  private View ivMessageView;

  @UiThread
  public ReceiveMoneyFragment_ViewBinding(final ReceiveMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, so a layout missing any of these views fails here;
    // listeners already set on earlier views stay set, because the constructor never completes.
    view = Utils.findRequiredView(source, R.id.ivNumber1, "method 'onViewClicked'");
    ivNumber1View = view;
    // DebouncingOnClickListener ignores a click until the main thread has run the re-enable step
    // posted after the previous click, and all such listeners share that guard, so two keys tapped
    // within one frame register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the single onViewClicked(View) handler learns which of the
        // sixteen keys fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber2, "method 'onViewClicked'");
    ivNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber3, "method 'onViewClicked'");
    ivNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete is bound between the digit 3 and 4 keys; binding order only affects which missing id
    // is reported first.
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber4, "method 'onViewClicked'");
    ivNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber5, "method 'onViewClicked'");
    ivNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber6, "method 'onViewClicked'");
    ivNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber7, "method 'onViewClicked'");
    ivNumber7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber8, "method 'onViewClicked'");
    ivNumber8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber9, "method 'onViewClicked'");
    ivNumber9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both receive buttons share the keypad's handler and debounce guard, so a receive tap that
    // lands before the re-enable step from a digit tap is ignored.
    view = Utils.findRequiredView(source, R.id.btnReceiveMoney, "method 'onViewClicked'");
    btnReceiveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReceiveByHuabei, "method 'onViewClicked'");
    btnReceiveByHuabeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber_dot, "method 'onViewClicked'");
    ivNumberDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumber0, "method 'onViewClicked'");
    ivNumber0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumberPlus, "method 'onViewClicked'");
    ivNumberPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessage, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the sixteen keypad views, this listener calls the onViewClicked overload that
        // takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is cleared, so a second unbind throws instead of failing on a nulled
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that hold the fragment, and nulling each
    // field drops this object's reference to the view.
    ivNumber1View.setOnClickListener(null);
    ivNumber1View = null;
    ivNumber2View.setOnClickListener(null);
    ivNumber2View = null;
    ivNumber3View.setOnClickListener(null);
    ivNumber3View = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivNumber4View.setOnClickListener(null);
    ivNumber4View = null;
    ivNumber5View.setOnClickListener(null);
    ivNumber5View = null;
    ivNumber6View.setOnClickListener(null);
    ivNumber6View = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivNumber7View.setOnClickListener(null);
    ivNumber7View = null;
    ivNumber8View.setOnClickListener(null);
    ivNumber8View = null;
    ivNumber9View.setOnClickListener(null);
    ivNumber9View = null;
    btnReceiveMoneyView.setOnClickListener(null);
    btnReceiveMoneyView = null;
    btnReceiveByHuabeiView.setOnClickListener(null);
    btnReceiveByHuabeiView = null;
    ivNumberDotView.setOnClickListener(null);
    ivNumberDotView = null;
    ivNumber0View.setOnClickListener(null);
    ivNumber0View = null;
    ivNumberPlusView.setOnClickListener(null);
    ivNumberPlusView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
