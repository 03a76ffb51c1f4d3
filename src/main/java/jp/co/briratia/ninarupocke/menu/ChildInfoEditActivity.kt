/*
 * Shows a DatePicker preset from the stored date and offers three buttons, each of which logs its
 * own analytics event and then finishes the activity. Only the register button writes the picked
 * date through the view model. The screen-view event is sent on every onCreate, so a recreated
 * activity sends it again.
 */
package jp.co.briratia.ninarupocke.menu

import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import jp.co.briratia.ninarupocke.R
import jp.co.briratia.ninarupocke.data.FirebaseAnalyticsEvent
import jp.co.briratia.ninarupocke.extension.obtainViewModel

/**
 * Asks for the child's birthday, or the due date during pregnancy. Register stores it and closes;
 * later and close close without storing.
 */
class ChildInfoEditActivity : AppCompatActivity() {

    private lateinit var viewModel: ChildInfoEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.child_info_edit_activity)
        // Must be set before findBirthday and setupListeners, which both use it.
        viewModel = obtainViewModel(ChildInfoEditViewModel::class.java)

        // Editing starts from the stored birthday.
        viewModel.findBirthday()?.let { birthday ->
            val calendar = Calendar.getInstance().apply { time = birthday }
            // Calendar.MONTH and DatePicker both count months from zero, so the value passes
            // through unchanged.
            findViewById<DatePicker>(R.id.childBirthdayPicker).updateDate(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        setupListeners()
        viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.SETTINGCHILDBIRTHDAY_SCREENVIEW.value)
    }

    private fun setupListeners() {
        findViewById<Button>(R.id.childRegistButton).setOnClickListener {
            // Changing a stored birthday counts as an edit, a first one as a registration.
            val event = if (viewModel.findBirthday() != null)
                FirebaseAnalyticsEvent.SETTINGCHILDBIRTHDAY_TAP_EDIT
            else
                FirebaseAnalyticsEvent.SETTINGCHILDBIRTHDAY_TAP_REGIST
            val picker = findViewById<DatePicker>(R.id.childBirthdayPicker)
            val birthday = Calendar.getInstance().apply {
                // Clearing first zeroes the hour, minute, second and millisecond, so the stored
                // Date is midnight at the start of the picked day instead of carrying the current
                // time.
                clear()
                set(picker.year, picker.month, picker.dayOfMonth)
            }.time
            viewModel.registerBirthday(birthday)
            viewModel.sendEventToFirebase(this, event.value)
            // No result is returned; whoever reads the date later gets it from the repository.
            finish()
        }
        findViewById<Button>(R.id.childRegistLaterButton).setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.SETTINGCHILDBIRTHDAY_TAP_REGISTLATER.value)
            finish()
        }
        findViewById<ImageButton>(R.id.childInfoCloseButton).setOnClickListener {
            viewModel.sendEventToFirebase(this, FirebaseAnalyticsEvent.SETTINGCHILDBIRTHDAY_TAP_CLOSE.value)
            finish()
        }
    }
}
