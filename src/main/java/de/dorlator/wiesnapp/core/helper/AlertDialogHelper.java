package de.dorlator.wiesnapp.core.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.R;

/**
 * Shows the app's alert dialogs in its dialog style.
 */
public final class AlertDialogHelper {

    /**
     * Called when the user taps a dialog button; the dialog is dismissed anyway.
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    private AlertDialogHelper() {
    }

    /**
     * Shows a message with a single button. The dialog cannot be cancelled, so the button is the
     * only way on.
     *
     * @param listener Called on the button, may be null.
     */
    public static AlertDialog showInfoAlertDialog(Context context, String title, String message, String buttonTitle,
                                                  @Nullable final OnButtonClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog_Default)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonTitle, createClickListener(listener))
                .create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Shows a question with a confirming and a declining button. The dialog cannot be cancelled,
     * so one of the two answers is always given.
     *
     * @param positiveListener Called on the confirming button, may be null.
     * @param negativeListener Called on the declining button, may be null.
     */
    public static AlertDialog showConfirmationAlertDialog(Context context, String title, String message,
                                                          String positiveButtonTitle, String negativeButtonTitle,
                                                          @Nullable final OnButtonClickListener positiveListener,
                                                          @Nullable final OnButtonClickListener negativeListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog_Default)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonTitle, createClickListener(positiveListener))
                .setNegativeButton(negativeButtonTitle, createClickListener(negativeListener))
                .create();
        alertDialog.show();

        return alertDialog;
    }

    private static DialogInterface.OnClickListener createClickListener(@Nullable final OnButtonClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }
}
