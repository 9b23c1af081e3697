package vstc.BDRD.mk.widgts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import vstc.BDRD.client.R;

/**
 * Enters the emergency contact's phone number for the push screens. The number the caller
 * passes as "urgent_phone" (if any) is shown to change; Save returns RESULT_OK with the number
 * under "urgent_phone", back returns RESULT_CANCELED. Only digits, spaces, '+', '-' and
 * parentheses are taken, with at least three digits.
 */
public class EditActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_PHONE = "urgent_phone";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_edit);
        ((TextView) findViewById(R.id.play_edit_title)).setText(R.string.play_urgent_phone_title);
        input = (EditText) findViewById(R.id.play_edit_input);
        input.setHint(R.string.play_urgent_phone_hint);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (phone != null) {
            input.setText(phone);
        }
        findViewById(R.id.play_edit_back).setOnClickListener(this);
        findViewById(R.id.play_edit_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_edit_back) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String phone = input.getText().toString().trim();
        if (!isPhoneNumber(phone)) {
            Toast.makeText(this, R.string.play_urgent_phone_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHONE, phone));
        finish();
    }

    static boolean isPhoneNumber(String phone) {
        return phone.matches("[0-9+()\\- ]+") && phone.replaceAll("[^0-9]", "").length() >= 3;
    }
}
