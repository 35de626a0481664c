/*
 * Shows one category's word list and a detail panel that plays each entry's audio clip. onCreate
 * reads the category name and icon from the launching intent and lowercases the name. It then uses
 * that name to find five parallel string arrays and lists the russian one. A tap in the list opens
 * the panel, fills it from the other arrays at the same index and plays the raw clip named by the
 * mp3 entry. The sound button replays the clip shown in the panel, and the close button hides the
 * panel. One MediaPlayer field is shared by every playback path and released before each new clip
 * and in onPause.
 */
package nz.co.qualevel.lite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class InformationActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	
	private TextView categoryView, infoText, likeView, phoneticView, russianView, soundName;
	private ImageView categoryImage, soundView;
	private ImageButton closeButton;
	
	private ListAdapter adapter;
	
	private String category;
	private String[] like, categoryArray, mp3, phonetic, russian;
	
	private int image, resId;
	
	private String sound=null;
	
	private MediaPlayer player;
	
	private ScrollView scrollView;
    private RelativeLayout relativeLayout;
	
	/**
	 * Static, so these ids are shared by every instance of this activity and are overwritten on
	 * each onCreate.
	 */
	private static int categoryArrayId, mp3Id, likeId, phoneticId, russianId;
	
	private int listViewTouchAction =0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);

        
		// This player is never started; the first tap in the list releases it through
		// cleanMediaPlayer.
		player = new MediaPlayer();

		Bundle extras = getIntent().getExtras();
		
		// The keys are string resources, so the sender must use the same R.string.category and
		// R.string.category_image values.
		category = extras.getString(getString(R.string.category));
		image = extras.getInt(getString(R.string.category_image));
		relativeLayout = findViewById(R.id.relative_layout);

		setUpViews();
		
		infoText = findViewById(R.id.information);
		categoryView.setText(category);
		categoryImage.setBackgroundResource(image);
		listView.setVisibility(View.VISIBLE);
		

		// The header is set before this line, so it keeps the sender's casing while resource names
		// use lowercase: "Food" is shown as "Food" but finds arrays "food", "food_russian" and so
		// on.
		category = category.toLowerCase();

		
		listView.setScrollContainer(true);
		getCategoryArrayIds();
		getCategoryArray();
		adapter = new ListAdapter(this, R.id.category, russian);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		soundView.setOnClickListener(this);
		
		scrollView = findViewById(R.id.scroll_view);
		closeButton.setOnClickListener(this);
		
	}

	private void getCategoryArray(){
		
		// getIdentifier returns 0 when no array has the name, and getStringArray(0) then throws,
		// so a category needs all five arrays.
		categoryArray = getResources().getStringArray(categoryArrayId); 
    	russian = getResources().getStringArray(russianId);
    	phonetic = getResources().getStringArray(phoneticId);
    	mp3 = getResources().getStringArray(mp3Id);
    	like = getResources().getStringArray(likeId);
	}
	
	private void getCategoryArrayIds(){
		
		// Each id is the category name plus one fixed suffix: none, _russian,
		// _phonetic_transcription, _ogg_title or _like.
		categoryArrayId = getResources().getIdentifier(category, "array", getPackageName());
		russianId = getResources().getIdentifier(category+"_russian", "array", getPackageName());
		phoneticId = getResources().getIdentifier(category+"_phonetic_transcription", "array", getPackageName());
		mp3Id = getResources().getIdentifier(category+"_ogg_title", "array", getPackageName());
		likeId = getResources().getIdentifier(category+"_like", "array", getPackageName());
		
	}
	
	private void setUpViews(){
		
		categoryView = findViewById(R.id.category);
		categoryImage = findViewById(R.id.category_image);
		likeView = findViewById(R.id.like);
		russianView = findViewById(R.id.russian);
		phoneticView = findViewById(R.id.phonetic);
		soundView = findViewById(R.id.sound);
		soundName = findViewById(R.id.sound_name);
		listView = findViewById(R.id.category_list);
		scrollView = findViewById(R.id.scroll_view);
		closeButton = findViewById(R.id.close);
		
	}
	
	/**
	 * A "wrapper" class used to reference a set of views used to represent
	 * list items.  Using a wrapper instead of directly accessing
	 * views helps prevent many needless calls to findViewById().
	 */
	private static class ViewWrapper {
	
		public TextView listText;
		public ImageView image;
		
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		
		try {

			// The close button may have hidden the panel, so each tap shows it again.
			if (!relativeLayout.isShown()) {
				relativeLayout.setVisibility(View.VISIBLE);
			}
			// Only categoryArray's length is checked. The other arrays are read at the same index,
			// so a shorter one throws an exception that the catch turns into the toast.
			if (position < categoryArray.length) {

				soundView.setVisibility(View.VISIBLE);

				russianView.setText(categoryArray[position]);

				phoneticView.setText(phonetic[position]);
				
				soundName.setText(mp3[position]);
				
				likeView.setText(like[position]);

				sound = mp3[position];

				resId= getResources().getIdentifier(sound, "raw", getPackageName());

				cleanMediaPlayer();
				// MediaPlayer.create returns null when it cannot load the resource, so the next
				// call throws and the toast is shown.
				player = MediaPlayer.create(this, resId);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);

				player.start();

			}
		} catch (Exception e) {

			Toast.makeText(this, R.string.sound_unavailable,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onClick(View v) {
		
		if (v==closeButton) {
			relativeLayout.setVisibility(View.GONE);
			
		}
		else if (v==soundView) {

			// The button carries no index, so the clip is found by comparing the panel's sound
			// name with each mp3 entry; each match stops the last clip and plays again.
			for (int i = 0; i < mp3.length; i++) {

				if (soundName.getText().toString().equals(mp3[i])) {
					resId = getResources().getIdentifier(mp3[i], "raw",
							getPackageName());
					cleanMediaPlayer();
					try {
						player = MediaPlayer.create(this, resId);
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.start();
					} catch (Exception e) {
						// As on a tap in the list, a clip that can't be played shows this toast.
						Toast.makeText(this, R.string.sound_unavailable,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}


	}

	class ListAdapter extends ArrayAdapter<String> {

		private String[] lists;

		public ListAdapter(Context context, int textViewResourceId,
				String[] items) {
			super(context, textViewResourceId, items);
			lists = items;
		}

		public View getView (int position, View convertView, ViewGroup parent) {
			RelativeLayout view = (RelativeLayout) convertView;
			ViewWrapper wrapper = null;

			// A recycled row already holds its ViewWrapper in its tag, so only new rows are
			// inflated and searched.
			if (view == null) {
				view = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.category_item, null);
				wrapper = new ViewWrapper();
				wrapper.listText = view.findViewById(R.id.category);
				wrapper.image = view.findViewById(R.id.image);
				view.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) view.getTag();
			}

			wrapper.listText.setText(lists[position]);
			wrapper.image.setBackgroundResource(R.drawable.audio);
			return view;
		}
	}
	
	/**
	 * Setting the field to null makes a second call, such as onPause after a failed create, do
	 * nothing.
	 */
	private void cleanMediaPlayer() {
		if (player!=null) {
		   if (player.isPlaying())
		      player.stop();
		   player.release();
		   player = null;
		} 
	}
	
	/**
	 * Frees the MediaPlayer when the activity is paused.
	 */
	@Override  
	  protected void onPause()  
	  {  
	    super.onPause();  
		
		cleanMediaPlayer();
	  }  

}
