/*
 * Turns the result of a contact-pick activity into one phone number and hands it to the subclass.
 * When a request with code 1 returns RESULT_OK, onActivityResult queries the returned contact URI
 * and passes the row to getContactPhone. getContactPhone runs a second query over that contact's
 * phone rows and returns one number, which goes to onContactPicked. An empty contact query shows a
 * toast instead.
 */
package com.telsazo.beautifulfan.net;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telsazo.beautifulfan.BaseActivity;

public abstract class ContactPickerPage extends BaseActivity {
	/**
	 * Receives the number found, which is an empty string when the contact has no phone number.
	 */
	public abstract void onContactPicked(String phone);

	/**
	 * The caller must have moved the cursor onto a valid contact row; the method returns "" when
	 * HAS_PHONE_NUMBER is 0.
	 */
	public String getContactPhone(Cursor cursor) {
		String phoneNumber = "";
		int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		if (hasPhone > 0) {
			String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor numberCursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
					null,
					null
			);
			if (numberCursor.moveToFirst()) {
				// the last number of the contact wins
				while (!numberCursor.isAfterLast()) {
					int numberIndex = numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int type = numberCursor.getInt(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					// Each row overwrites the previous value, so a contact with numbers A, B and C
					// yields C.
					phoneNumber = numberCursor.getString(numberIndex);
					numberCursor.moveToNext();
				}
			}
			// Only this per-contact cursor is closed here; the contact cursor came from
			// managedQuery, which the activity manages.
			if (!numberCursor.isClosed()) {
				numberCursor.close();
			}
		}
		return phoneNumber;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1 is handled; any other code reaches just the superclass.
		case 1:
			if (resultCode == RESULT_OK) {
				Uri resultUri = data.getData();
				Cursor cursor = managedQuery(resultUri, null, null, null, null);
				// The cursor must be on its first row before getContactPhone reads from it; the
				// count check below covers an empty result.
				cursor.moveToFirst();
				int count = cursor.getCount();
				if (count > 0) {
					String phone = getContactPhone(cursor);
					onContactPicked(phone);
				} else {
					showToast("获取联系人失败，请注意打开相关权限");
				}
			}
			break;
		}
	}
}
