/*
 * Shows a list of bundled raw audio tones, plays a looping preview of one at a time through a
 * shared MediaPlayer, and can copy the chosen tone to external storage and register it as the
 * phone ringtone, notification tone, alarm or a contact's ringtone. onCreate builds RingItem
 * entries from ringRawIds and the ring_names array, using a temporary player to read each tone's
 * length. The adapter draws the rows and wires up the play and setting buttons. The setting dialog
 * stores fileName and ringResIdText, which saveRingtone reads later, so a row's setting button
 * must run before any save, including saves resumed from onRequestPermissionsResult or
 * onActivityResult. Ads are shown from onCreate or onResume, depending on a stored preference and
 * the first entry of ADS_SplashActivity.adConfigList.
 */
package com.veldalia.callertunes.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdManager;

import c.i.c.model.RingItem;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SetIdea_ListActivity extends AppCompatActivity {
	public Context appContext;
	/**
	 * These three codes serve as permission request codes and as the type passed to saveRingtone,
	 * which passes them on to RingtoneManager.setActualDefaultRingtoneUri. The values 1, 2 and 4
	 * equal TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM.
	 */
	private static final int SET_RINGTONE = 1;
	private static final int SET_CALL_GONE = 2;
	private static final int SET_ALARM = 4;
	/**
	 * Used as the permission request code for READ_CONTACTS and as the request code of the contact
	 * picker, which is started with the literal 100.
	 */
	private static final int REQUEST_CODE_CONTACT = 100;
	public ListView ringList;
	/**
	 * One player is shared by the whole screen, so starting a preview first releases whatever was
	 * playing.
	 */
	public MediaPlayer player;
	public Context hostContext;
	public ArrayList<RingItem> ringItems = new ArrayList<RingItem>();
	public RingtoneAdapter adapter;
	public ImageView backButton;
	public String[] ringNames;
	/**
	 * getView reassigns this for every row it binds, so the click handlers reload it from
	 * ringItems by position before they use it.
	 */
	public RingItem currentRing;
	// set to 1 once a ringtone has been played from the list
	public static int playClicked = 0;
	public SetIdea_ListActivity.ListHost host;
	public int toastResId;
	public StringBuilder toastMessage;
	public SimpleDateFormat timeFormat;
	public Dialog dialog = null;
	/**
	 * Set with ringResIdText when a row's setting button opens the dialog; saveRingtone uses it as
	 * the name of the copied file.
	 */
	public String fileName;
	/**
	 * The raw resource id as decimal text; saveRingtone parses it back with Integer.parseInt to
	 * open the resource.
	 */
	public String ringResIdText;
	/**
	 * The contact URI returned by the picker; the contact branch of saveRingtone queries and
	 * updates this URI.
	 */
	public Uri pickedUri;
	public SetIdea_ListActivity contactHost;
	public Intent pickIntent;

	/**
	 * Read in onCreate at the same index as ringRawIds. It has 58 entries against 27 raw ids, so
	 * every index the loop uses is in range.
	 */
	public String[] backgrounds = { "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
			"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bade_setidea_activity_ringtone_list);

		// The size check guards the get(0) calls below when the remote ad config is empty.
		if (ADS_SplashActivity.adConfigList != null
				&& ADS_SplashActivity.adConfigList.size() > 0) {
			if (ADS_SplashActivity.adConfigList.get(0).interstitialStatus.equalsIgnoreCase("on")) {
				AdManager.getInstance(this).preloadAds(this);
				AdManager.getInstance(this).showInterstitial(this);
			}
			// The stored BannerAdLoadPlace decides whether the banner loads here or in onResume.
			// The default "" matches neither, so no banner is shown.
			if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
				if (ADS_SplashActivity.adConfigList.get(0).setIdeaListBannerAds.equalsIgnoreCase("on")) {
					AdManager adManager = AdManager.getInstance(this);
					ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
					adManager.showBanner(bannerContainer);
				}
			}
		}
		backButton=(ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new SetIdea_ListActivity.BackClickListener(this));
		ringNames = getResources().getStringArray(R.array.ring_names);
		host = (SetIdea_ListActivity.ListHost) hostContext;
		// Formatting the duration in milliseconds as a date with pattern "ss" prints the seconds
		// field only, e.g. 27450 ms gives "27".
		timeFormat = new SimpleDateFormat("ss");
		// Each raw tone is opened once to read its length. An id for which MediaPlayer.create
		// returns null is skipped, so ringItems can be shorter than ringRawIds, and each RingItem
		// keeps its own resId. The last player created stays in player after the loop; the play
		// handler and onDestroy release it.
		for (int i = 0; i < ringRawIds.length; i++) {
			if (player != null) {
				player.release();
				player = null;
			}
			player = new MediaPlayer();
			player = MediaPlayer.create(getApplicationContext(), ringRawIds[i]);
			if (player != null) {
				int duration = player.getDuration();
				String time = timeFormat.format(duration);
				// ".mp3" is appended here, and getView and saveRingtone cut the last four
				// characters off to get the display name back.
				currentRing = new RingItem(ringNames[i] + ".mp3",
						ringRawIds[i], time, backgrounds[i]);
				ringItems.add(currentRing);
			}
		}
		ringList = (ListView) findViewById(R.id.myring_list);
		// The adapter reads ringItems and the other activity fields directly; the constructor
		// argument holds no state.
		adapter = new RingtoneAdapter(this);
		ringList.setAdapter(adapter);
		// ItemClickListener
		ringList.setOnItemClickListener(new ItemClickListener(this));
	}

	// Back bUtton
	public class BackClickListener implements View.OnClickListener {

		public final SetIdea_ListActivity activity;

		public BackClickListener(SetIdea_ListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Routes through the overridden onBackPressed, so the back icon and the system back
			// key behave the same.
			activity.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so with the "onResume" setting the banner is requested again each
		// time the screen comes back.
		if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
			if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
				if (ADS_SplashActivity.adConfigList.get(0).setIdeaListBannerAds.equalsIgnoreCase("on")) {
					AdManager adManager = AdManager.getInstance(this);
					ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
					adManager.showBanner(bannerContainer);
				}
			}
		}
	}


	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; leaving the screen is left to
		// AdManager.handleBackPress.
		AdManager.getInstance(this).handleBackPress(this,"True");
	}

	@Override
	public void onStop() {
		super.onStop();
	}// onStop

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the shared player, including a prepared player left over from the length scan
		// in onCreate that was never started.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}// onDestroy

	// Adapter
	public class RingtoneAdapter extends BaseAdapter {

		public RingtoneAdapter(SetIdea_ListActivity myringActivity) {
		}

		@Override
		public int getCount() {
			return ringItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer, not the RingItem; callers that need the
			// item read ringItems themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup group) {
			SetIdea_ListActivity.ViewHolder holder = null;
			// Recycled rows already carry their ViewHolder in the view tag, which saves repeated
			// findViewById lookups.
			if (view == null) {
				holder = new SetIdea_ListActivity.ViewHolder(SetIdea_ListActivity.this);
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bade_setidea_tab1_list_item, null);
				holder.iconView = (ImageView) view.findViewById(R.id.iv_l);
				holder.nameView = (TextView) view.findViewById(R.id.myring_list_name);
				holder.timeView = (TextView) view.findViewById(R.id.myring_list_time);
				holder.playButton = (ImageView) view.findViewById(R.id.myring_list_play);
				holder.settingButton = (ImageView) view.findViewById(R.id.myring_list_setting);
				view.setTag(holder);
			} else {
				holder = (SetIdea_ListActivity.ViewHolder) view.getTag();
			}
			currentRing = ringItems.get(position);
			// Cuts the ".mp3" added in onCreate, e.g. "Bell.mp3" becomes "Bell".
			holder.nameView.setText(currentRing.fileName.substring(0,
					currentRing.fileName.length() - 4));
			holder.nameView.setLinkTextColor(Color.WHITE);
			// a zero duration is shown as one second
			currentRing.duration = currentRing.duration.equals("00") ? "01"
					: currentRing.duration;
			// Minutes are printed as a fixed "00", so a duration of "27" shows as "00:27".
			holder.timeView.setText("00:" + currentRing.duration);
			// The playing flag picks the pause icon and the spinning icon animation; otherwise the
			// play icon and a still image are restored, because recycled views may still carry the
			// old state.
			if (currentRing.playing == true) {
				holder.playButton.setBackgroundResource(R.drawable.gopause);
				Animation operatingAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.clock);
				operatingAnim.setRepeatMode(Animation.INFINITE);
				holder.iconView.startAnimation(operatingAnim);
			} else {
				holder.playButton.setBackgroundResource(R.drawable.goplay);
				holder.iconView.clearAnimation();
				holder.iconView.setImageResource(R.drawable.c);
			}
			holder.playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the preview. Tapping the playing row stops and releases the player.
					// Tapping another row releases any current player and starts this tone on
					// loop.
					currentRing = ringItems.get(position);
					if (null != currentRing) {
						if (currentRing.playing == true) {
							player.stop();
							player.release();
							player = null;
							ringItems.get(position).playing = false;
							System.out.println("1" + currentRing.playing);
						} else {
							if (player != null) {
								player.stop();
								player.release();
								player = null;
							}
							player = MediaPlayer.create(
									getApplicationContext(),
									currentRing.resId);
							player.setLooping(true);
							player.start();
							ringItems.get(position).playing = true;
						}
					}
					// Clears every flag and then marks only the tapped row, if audio is now
					// playing, so at most one row shows the pause icon. After tapping a playing
					// row, player is null and no row is marked.
					for (int j = 0; j < ringItems.size(); j++) {
						ringItems.get(j).playing = false;
					}
					if (player != null && player.isPlaying()) {
						ringItems.get(position).playing = true;
					}
					adapter.notifyDataSetChanged();
					if (playClicked == 0) {
						playClicked = 1;
					}
				}
			});
			// opens the dialog for choosing where the ringtone is used
			holder.settingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setActualDefaultRingtoneUri needs the WRITE_SETTINGS grant. Without it the
					// user is sent to the system screen for this package and has to tap the
					// setting button again afterwards.
					if (!Settings.System.canWrite(SetIdea_ListActivity.this)) {
						Intent intent = new Intent(
								Settings.ACTION_MANAGE_WRITE_SETTINGS);
						intent.setData(Uri.parse("package:"
								+ getPackageName()));
						startActivity(intent);
					} else {
						currentRing = ringItems.get(position);
						// Stores the row's file name and resource id in fields, because
						// saveRingtone and the permission callbacks read them from there rather
						// than from a parameter.
						fileName = currentRing.fileName;
						ringResIdText = String.valueOf(currentRing.resId);
						for (int j = 0; j < ringItems.size(); j++) {
							ringItems.get(j).playing = false;
						}
						// A full-screen translucent dialog. Its reference is also kept in the
						// dialog field, which the option listeners dismiss.
						final Dialog dia = new Dialog(
								SetIdea_ListActivity.this,
								android.R.style.Theme_Translucent);
						dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dia.setContentView(R.layout.bade_setidea_set_ringtone_layout);
						dialog = dia;
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						// Display width and height multiplied by 1.0, so the dialog covers the
						// whole display.
						double width = dm.widthPixels;
						double hight = dm.heightPixels;
						dia.getWindow().setBackgroundDrawableResource(
								R.color.black_trans);
						dia.getWindow()
						.setLayout((int) (1.0 * width), (int) (1.0 * hight));
						dia.setCanceledOnTouchOutside(true);
						dia.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;
						// set ringtone
						LinearLayout ringPhoneLayout = (LinearLayout) dia
								.findViewById(R.id.ring_info_phone);
						ringPhoneLayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The ringtone option saves at once, then closes both the dialog
								// and the activity.
								SetIdea_ListActivity.this.saveRingtone(
										SET_RINGTONE, null);
								dialog.dismiss();
								SetIdea_ListActivity.this.finish();
							}
						});
						// set notification tone
						LinearLayout setCallGoneLayout = (LinearLayout) dia
								.findViewById(R.id.ring_info_notifill);
						setCallGoneLayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								// Without storage permission the request is made with
								// SET_CALL_GONE as its code, so onRequestPermissionsResult calls
								// saveRingtone with the same type once it is granted.
								if (ContextCompat
										.checkSelfPermission(
												SetIdea_ListActivity.this,
												Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
									SetIdea_ListActivity.this
									.requestPermission(
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											SET_CALL_GONE);
									// The screen stays to save the tone once the permission is granted.
									dialog.dismiss();
									return;
								} else {
									SetIdea_ListActivity.this.saveRingtone(
											SET_CALL_GONE, null);
								}
								dialog.dismiss();
								SetIdea_ListActivity.this.finish();
							}

						});
						// set alarm
						LinearLayout setAlarmLayout = (LinearLayout) dia
								.findViewById(R.id.ring_info_alerm);
						setAlarmLayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same flow as the notification option, with SET_ALARM as the
								// request code and the save type.
								if (ContextCompat
										.checkSelfPermission(
												SetIdea_ListActivity.this,
												Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
									SetIdea_ListActivity.this
									.requestPermission(
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											SET_ALARM);
									// The screen stays to save the tone once the permission is granted.
									dialog.dismiss();
									return;
								} else {
									SetIdea_ListActivity.this.saveRingtone(
											SET_ALARM, null);
								}
								dialog.dismiss();
								SetIdea_ListActivity.this.finish();
							}
						});
						// set contact
						LinearLayout setContactLayout = (LinearLayout) dia
								.findViewById(R.id.ring_info_contactr);
						setContactLayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Without READ_CONTACTS the request uses REQUEST_CODE_CONTACT, and
								// onRequestPermissionsResult opens the picker when it is granted.
								if (ContextCompat.checkSelfPermission(
										SetIdea_ListActivity.this,
										Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
									SetIdea_ListActivity.this
									.requestPermission(
											Manifest.permission.READ_CONTACTS,
											REQUEST_CODE_CONTACT);
									dialog.dismiss();
									// the picker is opened once the permission is granted
									return;
								} else {
									contactHost = SetIdea_ListActivity.this;
									pickIntent = new Intent(
											Intent.ACTION_PICK,
											ContactsContract.Contacts.CONTENT_URI);
								}
								// Request code 100 equals REQUEST_CODE_CONTACT, so the picked
								// contact arrives in the contact branch of onActivityResult.
								contactHost.startActivityForResult(
										pickIntent, 100);
								dialog.dismiss();
							}
						});
						
						// open the card screen
						LinearLayout setContactLayout1 = (LinearLayout) dia
								.findViewById(R.id.ring_info_contactr1);
						setContactLayout1
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										
										// Opens SetIdea_SetCardActivity without finishing this
										// screen, so back returns to the list.
										SetIdea_ListActivity.this
										.startActivity(new Intent(
												getApplicationContext(),
												SetIdea_SetCardActivity.class));
						dialog.dismiss();
									
									}
								});
						// Shown only after every option listener is attached.
						dia.show();
					}
				};
			});
			return view;
		}
	}

	public class ItemClickListener implements
	AdapterView.OnItemClickListener {

		public final SetIdea_ListActivity activity;

		public ItemClickListener(SetIdea_ListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// Tapping a row body stops any preview, clears every playing flag and makes that row
			// the current one. The redraw resets all row icons.
			if (activity.player != null) {
				activity.player.stop();
				activity.player.release();
				activity.player = null;
			}
			for (int j = 0; j < activity.ringItems.size(); j++) {
				activity.ringItems.get(j).playing = false;
			}
			activity.currentRing = activity.ringItems.get(position);
			activity.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Has no methods; onCreate casts hostContext to it and stores the result in host.
	 */
	public interface ListHost {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)  {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_CONTACT) {
			if (data != null) {
				pickedUri = data.getData();
				String[] projection = {
						ContactsContract.Contacts.DISPLAY_NAME,
						ContactsContract.Contacts._ID };
				if (pickedUri != null) {
					if (this.getContentResolver() != null) {
						Cursor c=null;
						try {
							// A failed query is swallowed, leaving c null, so nothing is saved for
							// that pick.
							c = this.getContentResolver().query(
									pickedUri, projection, null, null, null);
						} catch (Exception e) {
							
						}

						if (c != null && (c.getCount() > 0)) {
							c.moveToFirst();
							String fileName = SetIdea_ListActivity.this.currentRing.fileName;
							String ringResIdText = c.getString(1);
							// The columns follow the projection order: index 0 is DISPLAY_NAME and
							// index 1 is _ID. The name is passed to saveRingtone as rs.
							saveRingtone(REQUEST_CODE_CONTACT,
									c.getString(0));
						}
						if (c != null)
							c.close();
					}
				}
			}
		} else if (requestCode == SET_RINGTONE) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						SET_RINGTONE);
			} else {
				String fileName = SetIdea_ListActivity.this.currentRing.fileName;
				saveRingtone(SET_RINGTONE, null);
			}

		} else if (requestCode == SET_CALL_GONE) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						SET_CALL_GONE);
			} else {
				String fileName = SetIdea_ListActivity.this.currentRing.fileName;
				saveRingtone(SET_CALL_GONE, null);
			}
		} else {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						SET_ALARM);
			} else {
				String fileName = SetIdea_ListActivity.this.currentRing.fileName;
				saveRingtone(SET_ALARM, null);
			}
		}
	}

	// 当activity隐藏在后台时设置为初始化状态
	@Override
	public void onPause() {

		super.onPause();
		// Stops the preview when the screen goes to the background. The player is released only if
		// it is playing; an idle prepared player is left for onDestroy.
		for (int j = 0; j < ringItems.size(); j++) {
			ringItems.get(j).playing = false;
		}
		if (player != null && player.isPlaying()) {
			player.stop();
			player.release();
			player = null;
		}
		adapter.notifyDataSetChanged();

	}

	// 権限の申請
	@Override
	@SuppressLint("WrongConstant")
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestPermission asks for a single permission, so only the first result is checked.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// A granted contact permission opens the picker instead of saving, and returns before
			// the save switch below.
			if (requestCode == REQUEST_CODE_CONTACT) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_CONTACT);
				return;
			}
			String fileName = SetIdea_ListActivity.this.currentRing.fileName;
			switch (requestCode) {
				case SET_CALL_GONE:
					saveRingtone(SET_CALL_GONE, null);
					break;
				case SET_RINGTONE:
					saveRingtone(SET_RINGTONE, null);
					break;
				case SET_ALARM:
				// SET_ALARM and any other code fall through to an alarm save.
				default:
					saveRingtone(SET_ALARM, null);
					break;
			}
		} else {
			// The literal 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(SetIdea_ListActivity.this, "Authorization failed", 1)
			.show();
		}
	}

	// Permision requiest
	public void requestPermission(String rs, int css) {
		String[] perUs = new String[] { rs };
		// This branch builds the same one-element array, so the rationale check does not change
		// what is requested; the permission is requested in both cases.
		if (!shouldShowRequestPermissionRationale(rs)) {
			perUs = new String[] { rs };
		}
		ActivityCompat.requestPermissions(SetIdea_ListActivity.this, perUs, css);
	}

	/**
	 * Copies the raw tone named by ringResIdText to <external storage>/system/picx/fileName unless
	 * that file already exists, then registers it for the given type. A contact type updates the
	 * picked contact and returns early. SET_RINGTONE inserts its own media row and sets the
	 * default ringtone. The other types fall through to the shared media-store update or insert at
	 * the end.
	 */
	public void saveRingtone(int type, String rs) {
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/system/");
		if (!dir.exists())
			dir.mkdirs();
		// java.io.File collapses the doubled separator, so this is the same picx folder that path
		// names later.
		File fdr = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/system/" + "/picx");
		if (!fdr.exists())
			fdr.mkdirs();
		File mret = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/system/" + "/picx", fileName);
		// An existing file is reused as it is, so each file name is copied only once.
		if (!mret.exists()) {
			InputStream inputs = null;
			inputs = this.getResources().openRawResource(
					Integer.parseInt(ringResIdText));
			try {
				FileOutputStream fos = new FileOutputStream(mret);
				// Copies in 1 KiB chunks; read returns -1 at end of stream, which ends the loop.
				byte[] buff = new byte[1024];
				int count = 0;
				while ((count = inputs.read(buff)) > 0) {
					fos.write(buff, 0, count);
				}
				fos.flush();
				fos.close();
				inputs.close();

			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy is removed, and no tone is set from it.
				mret.delete();
				return;
			}
		}
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/system/picx/" + fileName;
		String id = ringResIdText;
		File file = new File(path);

		// These values serve the alarm, notification and other types and are applied in the shared
		// block at the end. The ringtone branch builds its own values.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

		// The MIME type comes from the file extension, e.g. "mp3" gives "audio/mpeg".
		String mimeType = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(
						MimeTypeMap.getFileExtensionFromUrl(file
								.getAbsolutePath()));
		values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
		// The toast text is the display name followed by a localized suffix from resources, shown
		// after the branches.
		if (type == SET_ALARM) {
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			appContext = getApplicationContext();
			this.toastMessage = new StringBuilder()
					.append(this.currentRing.fileName.substring(0,
							this.currentRing.fileName.length() - 4));
			this.toastResId = R.string.ringi_info_setalarmtoast;
		} else if (type == REQUEST_CODE_CONTACT) {
			// Stores the file path as the contact's custom ringtone, matching the contact by the
			// _ID read from the picked URI.
			ContentValues contactValues = new ContentValues();
			contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
					file.getPath().toString());
			Cursor cc = getContentResolver().query(pickedUri, null, null,
					null, null);
			String contactId = null;
			// The loop breaks after its first pass, so only the first row's _ID is read.
			while (cc.moveToFirst()) {
				contactId = cc.getString(cc
						.getColumnIndex(ContactsContract.Contacts._ID));
				break;
			}
			cc.close();
			int updateCount = getContentResolver().update(pickedUri,
					contactValues, ContactsContract.Contacts._ID + " = " + contactId,
					null);
			appContext = getApplicationContext();
			StringBuilder message = new StringBuilder()
					.append(this.fileName.substring(0,
							this.fileName.length() - 4))
					.append(getText(R.string.ringi_info_setcontact_1));
			Toast toast = Toast.makeText(appContext,
					message.toString(), Toast.LENGTH_SHORT);
			toast.show();
			// Returns early, so the toast and the media-store block below do not run for contacts.
			return;
		} else if (type == SET_RINGTONE) {

			// 在此将存放在手机存储卡中的铃声[url变换成content url并取得其uri
			file = new File(path);

			// 把弄好的数据写入content table
			ContentValues ringtoneValues = new ContentValues();
			// 在此将铃声追加到相应目录下
			ringtoneValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			ringtoneValues.put(MediaStore.MediaColumns.SIZE, 215454);
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					MimeTypeMap.getFileExtensionFromUrl(file
							.getAbsolutePath()));
			ringtoneValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
			ringtoneValues.put(MediaStore.Audio.Media.DURATION, 230);
			ringtoneValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			ringtoneValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			ringtoneValues.put(MediaStore.Audio.Media.IS_ALARM, true);
			ringtoneValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

			Uri mediaUri = MediaStore.Audio.Media
					.getContentUriForPath(file.getAbsolutePath());
			Uri providerUri = FileProvider.getUriForFile(getApplicationContext(),
					getPackageName() + ".provider", file);
			String where = MediaStore.MediaColumns.DATA + "=\""
					+ file.getAbsolutePath() + "\"";
			// Deleting any row with this DATA path before inserting leaves the media store with
			// one row for the file.
			getContentResolver().delete(mediaUri, where, null);
			Uri ringtoneUri = getContentResolver().insert(mediaUri, ringtoneValues);
			System.out.println("uri==" + providerUri);
			// Sets the default ringtone to the newly inserted row. The shared block below then
			// looks the path up again and sets it once more through type 1.
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, ringtoneUri);
			appContext = getApplicationContext();
			this.toastMessage = new StringBuilder()
					.append(this.currentRing.fileName.substring(0,
							this.currentRing.fileName.length() - 4));
			this.toastResId = R.string.ringi_info_setringtoast;
		} else if (type == SET_CALL_GONE) {
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			appContext = getApplicationContext();
			this.toastMessage = new StringBuilder()
					.append(this.currentRing.fileName.substring(0,
							this.currentRing.fileName.length() - 4));
			this.toastResId = R.string.ringi_info_setnotifitoast;
		} else {
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		}
		// Every branch that falls through appends its localized suffix to the name built above.
		this.toastMessage.append(getText(this.toastResId));
		Toast toast = Toast.makeText(appContext,
				this.toastMessage.toString(), Toast.LENGTH_SHORT);
		toast.show();
		// The content URI is chosen from the file's path. A row matching the path is updated and
		// used; with none, a new row is inserted.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		Uri newUri = null;
		if (getContentResolver() != null) {
			Cursor cursor = getContentResolver().query(uri, null,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { file.getAbsolutePath() }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// The first column is parsed as the row id and appended to uri to form the
					// tone's content URI.
					String _id = cursor.getString(0);
					try {
						getContentResolver().update(
								uri,
								values,
								MediaStore.MediaColumns.DATA + "=?",
								new String[] { file.getAbsolutePath() });
					} catch (Exception e) {
						// A failed update is ignored, and the existing row's URI is still used.
						e.getMessage();
					}
					try {
						// 准备重新设置铃声
						newUri = ContentUris.withAppendedId(uri,
								Long.valueOf(_id));
					} catch (Exception e) {
						// An id that does not parse as a number closes the cursor and returns
						// without setting any default.
						cursor.close();
						return;
					}
				} else
					newUri = getContentResolver().insert(uri, values);
				cursor.close();
			}
			if (newUri != null) {
				if (type == REQUEST_CODE_CONTACT) {
					values.put(
							ContactsContract.Contacts.CUSTOM_RINGTONE,
							newUri.toString());
					try {
						// 更新到contact数据
						getContentResolver().update(
								ContactsContract.Contacts.CONTENT_URI,
								values,
								ContactsContract.Contacts._ID + " = " + id,
								null);
					} catch (Exception e) {
						appContext = getApplicationContext();
						Toast
						.makeText(
								appContext,
								"successful assinged ringtone "
										+ this.currentRing.fileName
												.substring(
														0,
														this.currentRing.fileName
																.length() - 4)
										+ " to " + rs, 1);
					}
				} else {
					// The type doubles as the RingtoneManager type, e.g. SET_ALARM (4) sets the
					// default alarm sound.
					RingtoneManager.setActualDefaultRingtoneUri(this, type,
							newUri);
				}
			}
		}

	}

	/**
	 * Initialized when the activity is constructed, so it is filled before onCreate reads it. The
	 * 27 ids map to ringItems in order, except for any tone that fails to open.
	 */
	@SuppressLint("HandlerLeak")
	public int[] ringRawIds = { R.raw.ringtone_1, R.raw.ringtone_2,
			R.raw.ringtone_3, R.raw.ringtone_4, R.raw.ringtone_5,
			R.raw.ringtone_6, R.raw.ringtone_8, R.raw.ringtone_9,
			R.raw.ringtone_11, R.raw.ringtone_12, R.raw.ringtone_14,
			R.raw.ringtone_15, R.raw.ringtone_17, R.raw.ringtone_18,
			R.raw.ringtone_19, R.raw.ringtone_20, R.raw.ringtone_21,
			R.raw.ringtone_22, R.raw.ringtone_23, R.raw.ringtone_25,
			R.raw.ringtone_26, R.raw.ringtone_27, R.raw.ringtone_28,
			R.raw.ringtone_30, R.raw.ringtone_31, R.raw.ringtone_32,
			R.raw.ringtone_33 };

	/**
	 * Caches a row's child views in the view tag so recycled rows skip the lookups.
	 */
	public class ViewHolder {
		public TextView nameView;
		public TextView timeView;
		public ImageView playButton;
		public ImageView iconView;
		public ImageView settingButton;

		public ViewHolder(SetIdea_ListActivity activity) {
		}
	}

}// activity
