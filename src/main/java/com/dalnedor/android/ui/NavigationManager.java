/*
 * Keeps a single-container fragment stack: each screen goes into R.id.frame_layout and onto the
 * FragmentManager back stack, either above the current screen or as a new root after the stack is
 * cleared. init must run first, since it stores the FragmentManager and hooks a listener that
 * forwards every back-stack change to whichever NavigationListener is set at that moment.
 * navigateBack and isRootFragmentVisible read the back-stack count, so a root screen counts as one
 * entry, and backing out of it finishes the activity.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.SLog;

public class NavigationManager
{
    public interface NavigationListener
    {
        void onBackstackChanged();
        void isNvigateToHome(Boolean isNavigeteToHomeScreen);
    }

    private FragmentManager mFragmentManager;
    private NavigationListener mNavigationListener;

    public NavigationManager()
    {
    }

    /**
     * Must be called before navigation; popEveryFragment, navigateBack, isRootFragmentVisible and
     * the inbox check read mFragmentManager without a null check and throw NullPointerException
     * until it is set.
     */
    public void init(FragmentManager fragmentManager)
	{
        mFragmentManager = fragmentManager;
		mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
                // The listener is looked up when the change fires, so setNavigationListener may
                // run before or after init.
                if (mNavigationListener != null) {
					mNavigationListener.onBackstackChanged();
                }
            }
        } );
    }

    private void open(Fragment fragmentToBeOpened)
    {
        if (mFragmentManager != null) {
            // The tag is the class's toString, for example "class …HomeFragment", and the
            // back-stack entry is named after the instance; commitAllowingStateLoss lets the
            // commit go through after the activity saved its state, at the risk of the change
            // being missing from that saved state.
            mFragmentManager.beginTransaction().replace(R.id.frame_layout, fragmentToBeOpened, fragmentToBeOpened.getClass().toString()).addToBackStack(fragmentToBeOpened.toString()).commitAllowingStateLoss();
        }
    }

    public void add(Fragment fragmentToBeOpened)
    {
        if (mFragmentManager != null) {
            // Unlike open, the current fragment stays attached beneath the new one, so both share
            // the container until this entry is popped.
            mFragmentManager.beginTransaction().add(R.id.frame_layout, fragmentToBeOpened, fragmentToBeOpened.getClass().toString()).addToBackStack(fragmentToBeOpened.toString()).commitAllowingStateLoss();
        }
    }
    
    private Fragment getCurrentFragment()
    {
        if (mFragmentManager != null)
        {
            return mFragmentManager.findFragmentById(R.id.frame_layout);
        }
        return null;
    }
    
    private void openAsRoot(Fragment fragmentToBeOpened)
    {
        // The pops are queued before the replace transaction and run in that order, so the new
        // fragment becomes the only back-stack entry; if state is already saved, the pops are
        // skipped and the fragment lands on top of the existing stack.
        popEveryFragment();
        open(fragmentToBeOpened);
    }
    
    private void popEveryFragment()
    {
        int count = mFragmentManager.getBackStackEntryCount();
        // popBackStack is asynchronous, so getBackStackEntryAt still sees the stack as it was when
        // count was read; an inclusive pop also removes every entry above the one named.
        for (int i = 0; i < count; i++)
        {
            FragmentManager.BackStackEntry entry = mFragmentManager.getBackStackEntryAt(i);
            int fragmentId = entry.getId();
            if(!mFragmentManager.isStateSaved())
            {
            	mFragmentManager.popBackStack(fragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    public void navigateBack(Activity baseActivity)
    {
        // One entry means only the root screen is left, so the activity closes instead of showing
        // an empty container; with zero entries the else branch runs and the immediate pop finds
        // nothing to remove.
        if (mFragmentManager.getBackStackEntryCount() == 1)
        {
            SLog.d("Nav", "finish");
            baseActivity.finish();
        }
        else
        {
        	// Once state is saved the back press is dropped, because popBackStackImmediate would
        	// throw IllegalStateException.
        	if(!mFragmentManager.isStateSaved())
        	{
        		SLog.d("Nav", "popBackStackImmediate");
        		mFragmentManager.popBackStackImmediate();
        	}
        }
    }

    public boolean isRootFragmentVisible()
    {
        // Zero entries also counts as root, for example before the first screen has been
        // committed.
        return (mFragmentManager.getBackStackEntryCount() <= 1);
    }

    public NavigationListener getNavigationListener()
    {
        return mNavigationListener;
    }
    
    public void setNavigationListener(NavigationListener navigationListener)
    {
        mNavigationListener = navigationListener;
    }

    public void startHomeFragment()
    {
        Fragment fragmentToBeOpened = HomeFragment.newInstance();
        openAsRoot(fragmentToBeOpened);
    }
    
    public void startMyFavoritesFragment()
    {
        Fragment fragmentToBeOpened = MyFavoritesFragment.newInstance();
        openAsRoot(fragmentToBeOpened);
    }
    
    public void startInboxMessagesFragment(int countryId, boolean startAsRoot)
    {
    	Fragment fragmentToBeOpened = InboxMessagesFragment.newInstance(countryId);
    	
    	// As root the already-shown check is skipped, so a fresh inbox replaces the whole stack
    	// even when one is on screen.
    	if(startAsRoot) {
    		openAsRoot(fragmentToBeOpened);
    	}
    	else if(!(mFragmentManager.findFragmentById(R.id.frame_layout) instanceof InboxMessagesFragment))//only open when the inbox is not already shown
    	{
    		open(fragmentToBeOpened);
    	}
    }
    
    public void addMessageCenterToStack(int countryId)
    {
        add(InboxMessagesFragment.newInstance(countryId));
    }

    public void startMyPurchasesFragment()
    {
        Fragment fragmentToBeOpened = MyPurchasesTabsFragment.newInstance();
        openAsRoot(fragmentToBeOpened);
    }

    public void startMyAccountActivityFragment()
    {
        Fragment fragmentToBeOpened = MyAccountActivityFragment.newInstance();
        openAsRoot(fragmentToBeOpened);
    }

    public void startTop20Fragment()
    {
    	// These screens are pushed above the current stack instead of resetting it, and each first
    	// sets the static MainActivity.currentMenuItemID to 0.
    	MainActivity.currentMenuItemID = 0;
        Fragment fragmentToBeOpened = Top20Fragment.newInstance();
        open(fragmentToBeOpened);
    }
    
    public void startBlogFragment(final int tagId, final int categoryIdMenu)
    {
    	MainActivity.currentMenuItemID = 0;
        Fragment fragmentToBeOpened = StoryFragment.newInstance(tagId, categoryIdMenu);
        open(fragmentToBeOpened);
    }

    public void startDealResultsFragment(final Bundle arguments)
    {
    	MainActivity.currentMenuItemID = 0;
        Fragment fragmentToBeOpened = DealResultsFragment.newInstance(arguments);
        open(fragmentToBeOpened);
    }
    
    public void startMapDealsFragment(Context context, final Bundle arguments)
    {
    	MainActivity.currentMenuItemID = 0;
    	Fragment fragmentToBeOpened = null;

		// The result of the Play services check picks between the two map screens; whichever is
		// built gets the same arguments bundle before being pushed.
		if (ConfigurationUtils.isGooglePlayServiceActive(context)) 
		{
			fragmentToBeOpened = new MapDealsFragment();
		}
		else
		{
			fragmentToBeOpened = new MapDealsChinaFragment();
		}
        fragmentToBeOpened.setArguments(arguments);
        open(fragmentToBeOpened);
    }
}
