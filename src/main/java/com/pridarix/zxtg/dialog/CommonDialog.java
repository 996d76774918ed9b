/*
 * Shows a centered popup with an optional title, a content message and two buttons, built on
 * XPopup's CenterPopupView. Callers go through Companion.showDialog or its mask-taking variant,
 * which builds the popup and shows it. The constructor only stores the four strings and the
 * listener. onCreate later binds the layout views, fills them from those strings, and wires both
 * buttons so the listener callback runs before the popup dismisses itself. The view getters throw
 * until onCreate has bound their fields, so they must not be used before then.
 */
package com.pridarix.zxtg.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridarix.zxtg.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonDialog extends CenterPopupView {

	@NotNull
    public static final Companion companion = new Companion(null);
	/**
	 * These view fields stay null until onCreate binds them, and their getters throw if read
	 * before that.
	 */
	public TextView tvTitle;
	public TextView tvContent;
	public Button btnStart;
	public Button btnEnd;
	public View line;
	public OnDialogClickListener mOnDialogClickListener;
	@NotNull
    private String mTitle;
	@NotNull
    private String mContent;
	@NotNull
    private String mStartText;
	@NotNull
    private String mEndText;

	public static final class Companion {

		private Companion() {
		}

		/**
		 * Only delegates to the private constructor; the marker argument is ignored.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Blanks selected arguments by bits of mask before delegating to showDialog: bit 2 blanks
		 * the title, bit 8 the start text and bit 16 (0x10) the end text. Content is always passed
		 * through, and the marker is ignored. Example: mask 0x18 with start "No" and end "Yes"
		 * passes "" for both, so onCreate puts the built-in fallback labels on both buttons.
		 */
		public static void showDialogWithDefaults(CommonDialog.Companion instance, Context context, String title, String content,
				String startTextDefaultCancel, String endTextDefaultConfirm, CommonDialog.OnDialogClickListener onDialogClickListener,
				int mask, Object marker) {
			// Use the default empty title when its bit is set in the mask
			String computedTitle = title;
			if ((mask & 2) != 0) {
				computedTitle = "";
			}
			// Use the default empty start text when its bit is set in the mask
			String computedStartTextDefaultCancel = startTextDefaultCancel;
			if ((mask & 8) != 0) {
				computedStartTextDefaultCancel = "";
			}
			// Use the default empty end text when its bit is set in the mask
			String computedEndTextDefaultConfirm = endTextDefaultConfirm;
			if ((mask & 0x10) != 0) {
				computedEndTextDefaultConfirm = "";
			}
			// Call the original showDialog method with the prepared parameters
			instance.showDialog(context, computedTitle, content, computedStartTextDefaultCancel, computedEndTextDefaultConfirm, onDialogClickListener);
		}

		/**
		 * Each call builds and shows a new CommonDialog; nothing is reused between calls.
		 */
		public final void showDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @NotNull String startTextDefaultCancel, @NotNull String endTextDefaultConfirm, @NotNull CommonDialog.OnDialogClickListener onDialogClickListener) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(title, "title");
			Intrinsics.checkNotNullParameter(content, "content");
			Intrinsics.checkNotNullParameter(startTextDefaultCancel, "startTextDefaultCancel");
			Intrinsics.checkNotNullParameter(endTextDefaultConfirm, "endTextDefaultConfirm");
			Intrinsics.checkNotNullParameter(onDialogClickListener, "onDialogClickListener");
			// Back press and outside touches are disabled, so the user closes the popup with one
			// of its two buttons; no dimmed shadow is drawn behind it.
			new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
					.hasShadowBg(false)
					.asCustom(new CommonDialog(context, title, content, startTextDefaultCancel, endTextDefaultConfirm, onDialogClickListener)).show();
		}

	}

	// Listener interface that defines callback methods for when the user clicks either of the dialog's bottom buttons
	public interface OnDialogClickListener {
		// Leftward button click callback
		public abstract void onStartBtnDefaultCancelClick(@Nullable com.pridarix.zxtg.dialog.CommonDialog dialog);
		// Rightward button click callback
		public abstract void onEndBtnDefaultConfirmClick(@Nullable com.pridarix.zxtg.dialog.CommonDialog dialog);
	}

	// Parameterized constructor that accepts dialog content parameters
	public CommonDialog(@NotNull Context context, @NotNull String title, @NotNull String content, @NotNull String startTextDefaultCancel, @NotNull String endTextDefaultConfirm, @NotNull CommonDialog.OnDialogClickListener onDialogClickListener) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(startTextDefaultCancel, "startTextDefaultCancel");
		Intrinsics.checkNotNullParameter(endTextDefaultConfirm, "endTextDefaultConfirm");
		Intrinsics.checkNotNullParameter(onDialogClickListener, "onDialogClickListener");
		// The strings are only stored here because the views do not exist yet; applying them waits
		// for onCreate.
		this.mTitle = title;
		this.mContent = content;
		this.mStartText = startTextDefaultCancel;
		this.mEndText = endTextDefaultConfirm;
		// The setter rejects a null listener, so a constructed dialog always holds one.
		this.setMOnDialogClickListener(onDialogClickListener);
	}

	// Set the layout resource file that the dialog uses
	@Override
	public int getImplLayoutId() {
		return R.layout.dialog_common;
	}

	// Initialize and bind Views when the dialog is created
	@Override
	public void onCreate() {
        super.onCreate();
		// Find the attached Views from the layout
		View view = this.findViewById(R.id.tv_title);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
		this.setTvTitle((TextView)view);
		view = this.findViewById(R.id.tv_content);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_content)");
		this.setTvContent((TextView)view);
		view = this.findViewById(R.id.btn_start_default_cancel);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_start_default_cancel)");
		this.setBtnStart((Button)view);
		view = this.findViewById(R.id.btn_end_default_confirm);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_end_default_confirm)");
		this.setBtnEnd((Button)view);
		view = this.findViewById(R.id.line);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.line)");
		this.setLine(view);
		// Configure display of the title: hide if empty; otherwise show and set text
		if (this.mTitle == null || this.mTitle.length() == 0) {
			// GONE rather than INVISIBLE, so an empty title takes up no space and the content
			// moves to the top.
			this.getTvTitle().setVisibility(View.GONE);
		} else {
			this.getTvTitle().setVisibility(View.VISIBLE);
			this.getTvTitle().setText(this.mTitle);
		}

		// Content is set even when it is empty; only the title is ever hidden.
		this.getTvContent().setText(this.mContent);
		final CommonDialog dialog = this;

		// Posted so the line count is read after the TextView has been laid out
		this.getTvContent().post(() -> {
			// Determine gravity based on line count
			if (dialog.getTvContent().getLineCount() <= 1) {
				// Single-line content is centered
				// and multi-line content is left-aligned. Reading getLineCount outside the post
				// could see 0 before layout and always pick center.
				dialog.getTvContent().setGravity(Gravity.CENTER);
			} else {
				dialog.getTvContent().setGravity(Gravity.LEFT);
			}

		});
		// TextUtils.isEmpty treats null and "" alike, so a blank start text falls back to the
		// built-in label; a call to showDialogWithDefaults with bit 8 set always lands here.
		if (TextUtils.isEmpty(this.mStartText)) {
			this.getBtnStart().setText("取消");
		} else {
			this.getBtnStart().setText(this.mStartText);
		}

		// Same fallback for the end button; for example, mask 0x10 with end text "OK" still shows
		// the built-in label, because the text was replaced with "".
		if (TextUtils.isEmpty(this.mEndText)) {
			this.getBtnEnd().setText("确认");
		} else {
			this.getBtnEnd().setText(this.mEndText);
		}

		// The callback runs first and dismiss() always runs after it, for both buttons.
		this.getBtnStart().setOnClickListener((v) -> {
			if (dialog.getMOnDialogClickListener() != null) {
				dialog.getMOnDialogClickListener().onStartBtnDefaultCancelClick(dialog);
			}

			// dismiss() runs after the callback, so the callback still receives a showing dialog
			// with its views bound.
			dialog.dismiss();
		});
		this.getBtnEnd().setOnClickListener((v) -> {
			if (dialog.getMOnDialogClickListener() != null) {
				dialog.getMOnDialogClickListener().onEndBtnDefaultConfirmClick(dialog);
			}

			dialog.dismiss();
		});
	}

	@NotNull
    public final Button getBtnEnd() {
		// Throws UninitializedPropertyAccessException while the field is still null, which is the
		// case before onCreate has bound it; the other view getters follow the same rule.
		Button button = this.btnEnd;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnEnd");
		}

		return button;
	}

	public final void setBtnEnd(@NotNull Button button) {
		// Every setter here rejects null through checkNotNullParameter before assigning.
		Intrinsics.checkNotNullParameter(button, "<set-?>");
		this.btnEnd = button;
	}

	@NotNull
    public final Button getBtnStart() {
		Button button = this.btnStart;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnStart");
		}

		return button;
	}

	public final void setBtnStart(@NotNull Button button) {
		Intrinsics.checkNotNullParameter(button, "<set-?>");
		this.btnStart = button;
	}

	@NotNull
    public final View getLine() {
		View view = this.line;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("line");
		}

		return view;
	}

	public final void setLine(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "<set-?>");
		this.line = view;
	}

	@NotNull
    public final String getMContent() {
		return this.mContent;
	}

	public final void setMContent(@NotNull String content) {
		Intrinsics.checkNotNullParameter(content, "<set-?>");
		this.mContent = content;
	}

	@NotNull
    public final String getMEndText() {
		return this.mEndText;
	}

	public final void setMEndText(@NotNull String endText) {
		Intrinsics.checkNotNullParameter(endText, "<set-?>");
		this.mEndText = endText;
	}

	@NotNull
    public final CommonDialog.OnDialogClickListener getMOnDialogClickListener() {
		// The constructor sets this field, but the field is public, so the null check still guards
		// against it being cleared directly.
		OnDialogClickListener listener = this.mOnDialogClickListener;
		if (listener == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mOnDialogClickListener");
		}

		return listener;
	}

	public final void setMOnDialogClickListener(@NotNull CommonDialog.OnDialogClickListener listener) {
		Intrinsics.checkNotNullParameter(listener, "<set-?>");
		this.mOnDialogClickListener = listener;
	}

	@NotNull
    public final String getMStartText() {
		return this.mStartText;
	}

	public final void setMStartText(@NotNull String startText) {
		Intrinsics.checkNotNullParameter(startText, "<set-?>");
		this.mStartText = startText;
	}

	@NotNull
    public final String getMTitle() {
		return this.mTitle;
	}

	public final void setMTitle(@NotNull String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.mTitle = title;
	}

	@NotNull
    public final TextView getTvContent() {
		TextView textView = this.tvContent;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvContent");
		}

		return textView;
	}

	public final void setTvContent(@NotNull TextView textView) {
		Intrinsics.checkNotNullParameter(textView, "<set-?>");
		this.tvContent = textView;
	}

	@NotNull
    public final TextView getTvTitle() {
		TextView textView = this.tvTitle;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
		}

		return textView;
	}

	public final void setTvTitle(@NotNull TextView textView) {
		Intrinsics.checkNotNullParameter(textView, "<set-?>");
		this.tvTitle = textView;
	}

	public CommonDialog(Context context, String title, String content, String startText, String endText, CommonDialog.OnDialogClickListener listener
			, int mask, DefaultConstructorMarker marker) {
		// Mask-taking constructor: bits 2, 8 and 16 replace the title, start text and end text
		// with "" before delegating. For example, mask 2 with title "Hi" stores an empty title, so
		// onCreate hides tvTitle. The marker is ignored.
		this(context, (mask & 2) != 0 ? "" : title, content, (mask & 8) != 0 ? "" : startText, (mask & 16) != 0 ? "" : endText, listener);
	}
}
