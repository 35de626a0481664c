/*
 * Lists the words of one category and plays a word's audio clip when it is tapped. onCreate reads
 * the category name and icon from the intent and lowercases the name. It then uses that name to
 * find four parallel string arrays and lists the first of them. A tap fills the russian, phonetic
 * and sound-name views from the same index and plays the raw clip named by the mp3 entry. The
 * sound view replays that clip. One MediaPlayer field is shared by both playback paths and
 * released before each new clip and in onPause.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class LearnRussianActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	private ListView listView;
	
	private TextView categoryView, phoneticView, russianView, soundName;
	private ImageView categoryImage;
	private ImageView soundView;
	
	private ListAdapter adapter;
	
	private String category;
	private String[] categoryArray, mp3, phonetic, russian;
	
	private int image, resId;
	
	private String sound=null;
	
	private MediaPlayer player;
	
	/**
	 * Static, so the ids are shared by every instance of this activity and overwritten on each
	 * onCreate.
	 */
	private static int categoryArrayId, mp3Id, phoneticId;
	private static int russianId;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);

        
		player = new MediaPlayer();
		Bundle extras = getIntent().getExtras();

		category = extras.getString(getString(R.string.category));
		image = extras.getInt(getString(R.string.category_image));

		setUpViews();
		categoryView.setText(category);
		categoryImage.setBackgroundResource(image);
		listView.setVisibility(View.VISIBLE);
		

		// The header keeps the sent casing; resource names use lowercase, so "Food" finds "food",
		// "food_russian", "food_phonetic_transcription" and "food_ogg_title".
		category = category.toLowerCase();

		
		// Ids must be resolved before getCategoryArray reads them.
		getCategoryArrayIds();

		getCategoryArray();
		adapter = new ListAdapter(this, R.id.category, categoryArray);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		soundView.setOnClickListener(this);
		
	}

	private void getCategoryArray(){
		
		// An unknown name gives id 0 from getIdentifier, and getStringArray(0) throws, ending
		// onCreate.
		categoryArray = getResources().getStringArray(categoryArrayId); 
    	russian = getResources().getStringArray(russianId);
    	phonetic = getResources().getStringArray(phoneticId);
    	mp3 = getResources().getStringArray(mp3Id);
	}
	
	private void getCategoryArrayIds(){
		
		categoryArrayId = getResources().getIdentifier(category, "array", getPackageName());
		russianId = getResources().getIdentifier(category+"_russian", "array", getPackageName());
		phoneticId = getResources().getIdentifier(category+"_phonetic_transcription", "array", getPackageName());
		mp3Id = getResources().getIdentifier(category+"_ogg_title", "array", getPackageName());
		
	}
	
	private void setUpViews(){
		
		categoryView = findViewById(R.id.category);
		categoryImage = findViewById(R.id.category_image);
		russianView = findViewById(R.id.russian);
		phoneticView = findViewById(R.id.phonetic);
		soundView = findViewById(R.id.sound);
		soundName = findViewById(R.id.sound_name);
		listView = findViewById(R.id.category_list);
		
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

			// Only the listed array's length is checked. A shorter russian, phonetic or mp3 array
			// throws at this index, and the catch shows the toast.
			if (position < categoryArray.length) {

				soundView.setVisibility(View.VISIBLE);

				russianView.setText(russian[position]);
				
				phoneticView.setText(phonetic[position]);
				
				soundName.setText(mp3[position]);

				sound = mp3[position];

				resId= getResources().getIdentifier(sound, "raw", getPackageName());

				// Stops and releases the previous clip so only one plays at a time.
				cleanMediaPlayer();
				// create returns null for an id that cannot be loaded, so the following call
				// throws into the catch.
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

		// Only the sound view is registered with this listener, so no view check is made. The clip
		// is found by matching the shown sound name against each mp3 entry.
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

			// A recycled row keeps its ViewWrapper in its tag, so only new rows are inflated.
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
	 * The null assignment makes later calls, such as the one in onPause, do nothing.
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
