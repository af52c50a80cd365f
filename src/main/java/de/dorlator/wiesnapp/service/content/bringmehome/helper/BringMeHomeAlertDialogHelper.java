/*
 * Shows a dialog for editing a stored home address and passes the edited values back through
 * callbacks. The three text fields come from an inflated layout and are prefilled from the
 * configuration. The dialog never writes back to the configuration, so saving is left to the
 * OnSaveButtonClickListener. Because the dialog is not cancelable, only its OK or Cancel button
 * closes it, and each button calls its listener only when that listener is non-null.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;

public class BringMeHomeAlertDialogHelper {

    /**
     * Receives the three field texts when OK is pressed; each may be empty but is never null,
     * since it comes from toString on the field text.
     */
    public interface OnSaveButtonClickListener {
        void onClick(String address, String city, String country);
    }

    public interface OnCancelButtonClickListener {
        void onClick();
    }

    /**
     * Either listener may be null, but configuration must not be, since its getters are called to
     * prefill the fields.
     */
    public static void showAddressAlertDialog(final Context context, final BringMeHomeConfiguration configuration,
                                              final OnSaveButtonClickListener onSaveListener, final OnCancelButtonClickListener onCancelListener) {
        View view = View.inflate(context, R.layout.bring_me_home_alert_dialog, null);
        final AutoCompleteTextView address = (AutoCompleteTextView) view.findViewById(R.id.bring_me_home_address);
        final AutoCompleteTextView city = (AutoCompleteTextView) view.findViewById(R.id.bring_me_home_city);
        final AutoCompleteTextView country = (AutoCompleteTextView) view.findViewById(R.id.bring_me_home_country);

        address.setText(configuration.getAddress());
        city.setText(configuration.getCity());
        country.setText(configuration.getCountry());

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog_Default);
        final AlertDialog alertDialog = builder.create();

        alertDialog.setTitle(context.getResources().getString(R.string.bring_me_home_configure_title));
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getResources().getString(R.string.generic_ok).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSaveListener != null) {
                            // The field texts are read at click time, so the listener gets
                            // whatever the user typed rather than the prefilled values.
                            onSaveListener.onClick(address.getText().toString(), city.getText().toString(), country.getText().toString());
                        }
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getResources().getString(R.string.generic_cancel).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCancelListener != null) {
                            onCancelListener.onClick();
                        }
                    }
                });

        alertDialog.show();
    }
}
