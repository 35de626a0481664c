/*
 * Home screen listing the phrase categories from R.array.category. Each row gets an image picked
 * by its position. Tapping a row sends that category's name and icon to LearnRussianActivity as
 * intent extras. The relativeLayout and supportLayout panels each open another activity with the
 * alphabet category and its icon as the same extras.
 */
package nz.co.qualevel.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView categoryList;
	private RelativeLayout relativeLayout, supportLayout;
	private ListAdapter adapter;
	
	/** Array declarations */
	private static int[] categoryImages = {R.drawable.travel, R.drawable.basics, R.drawable.numbers, R.drawable.leisure};
	/**
	 * Both image arrays are indexed by list position in parallel with categoryArray:
	 * categoryImages draws the row and iconImage is sent on. With four entries each, only
	 * positions 0 to 3 have images.
	 */
	private static int[] iconImage = {R.drawable.travel_icon, R.drawable.basics_icon, R.drawable.numbers_icon, R.drawable.leisure_icon};
	private static String[] categoryArray;
	
	/** Fields declaration */
	private String category;
	
	private int categoryImage;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home);
		
		setUpViews();
		adapter = new ListAdapter(this,R.id.category, categoryArray);
		categoryList.setAdapter(adapter);
		
		/** OnClickListeners and OnItemClickListeners */
		relativeLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		categoryList.setOnItemClickListener(this);
	}
	
	//initialise views
	private void setUpViews(){
		
		relativeLayout = findViewById(R.id.relative_layout);
		supportLayout = findViewById(R.id.support_layout);
		categoryList = findViewById(R.id.category_list);
		// Loaded here, before onCreate builds the adapter from it.
		categoryArray = getResources().getStringArray(R.array.category);
	}

	
	/**
	 * A "wrapper" class used to reference a set of views used to represent
	 * list items. Using a wrapper instead of directly accessing views helps
	 * prevent many needless calls to findViewById().
	 */
	private static class ViewWrapper {

		public TextView listText;
		public ImageView image, arrow;

	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		
		// When the position is past the array the toast shows, and the intent below still goes out
		// with the category and icon the fields last held.
		if (position < categoryArray.length) {

			category = categoryArray[position];
			categoryImage = iconImage[position];
		} else {

			// else for no category added
			
			Toast.makeText(this, R.string.no_list, Toast.LENGTH_SHORT).show();
			
		}

		Intent i = new Intent(this, LearnRussianActivity.class);

		// These keys are the same string resources LearnRussianActivity reads its extras with.
		i.putExtra(getString(R.string.category), category);
		i.putExtra(getString(R.string.category_image), categoryImage);
		startActivity(i);
	}
	
	// onClicks
	public void onClick(View v) {
		
		
		Intent i = null;

		// Both panels send the alphabet category and abc icon; only the target activity differs.
		if (relativeLayout == v) {

			i = new Intent(this, InformationActivity.class);

			category = getString(R.string.alphabet);
			categoryImage = R.drawable.abc_icon;

			i.putExtra(getString(R.string.category), category);
			i.putExtra(getString(R.string.category_image), categoryImage);
		}
		
		
		else if (supportLayout == v){
			
			i = new Intent(this, SupportActivity.class);
			
			category = getString(R.string.alphabet);
			categoryImage = R.drawable.abc_icon;
			
			i.putExtra(getString(R.string.category), category);
			i.putExtra(getString(R.string.category_image), categoryImage);
			
		}

		startActivity(i);
	}
	
	/** A class extending ArrayAdapter<String> for the main activities listview. */
	class ListAdapter extends ArrayAdapter<String> {

		private String[] lists;

		public ListAdapter(Context context, int textViewResourceId,
				String[] categoryArray) {
			super(context, textViewResourceId, categoryArray);
			lists = categoryArray;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			RelativeLayout view = (RelativeLayout) convertView;
			ViewWrapper wrapper = null;

			// Only new rows are inflated and searched. A recycled row returns its ViewWrapper from
			// the tag.
			if (view == null) {
				
				view = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.category_item, null);
				wrapper = new ViewWrapper();
				wrapper.listText = view.findViewById(R.id.category);
				wrapper.image = view.findViewById(R.id.image);
				wrapper.arrow = view.findViewById(R.id.arrow);
				view.setTag(wrapper);
				
			} else {
				
				wrapper = (ViewWrapper) view.getTag();
			}

			wrapper.listText.setText(lists[position]);
			// Row images come from categoryImages, while onItemClick sends the matching iconImage
			// entry.
			wrapper.image.setBackgroundResource(categoryImages[position]);
			wrapper.arrow.setVisibility(View.VISIBLE);
			
			return view;
		}
	}
}
