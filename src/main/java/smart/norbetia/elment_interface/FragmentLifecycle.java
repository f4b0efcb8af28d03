package smart.norbetia.elment_interface;

/**
 * Callbacks a pager page receives when it becomes visible or is left.
 */
public interface FragmentLifecycle 
{

    /**
     * Interface para gestionar el cambio y el ciclo de vida en los fragments.
     */
    
	void onResumeFragment(int position);

    void onPauseFragment();

}
