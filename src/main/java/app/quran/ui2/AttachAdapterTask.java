/*
 * Runs on the main thread after JuzFragment has built juzAdapter in the background. It attaches
 * that adapter to the fragment's expandable list and makes a tapped quarter row open the Quran
 * reader.
 */
package app.quran.ui2;

import app.quran.reader.ReadingRecord;

import app.quran.ui.ActivityNavigator;

class AttachAdapterTask implements Runnable{
    final JuzFragment fragment;
    AttachAdapterTask(JuzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.binding.expandableList.setAdapter(this.fragment.juzAdapter);

        this.fragment.binding.expandableList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            ReadingRecord child = (ReadingRecord) this.fragment.juzAdapter.getChild(groupPosition, childPosition);
            if(this.fragment.getActivity() != null && child != null){
                // groupPosition is zero-based and the groups are juz 1 to 30 in order, so +1 gives
                // the juz number. child.getJuz() carries the row's place within that juz, as set
                // by JuzFragment.buildQuarters.
                ActivityNavigator.openQuranReader(this.fragment.getActivity(), groupPosition+1, child.getJuz(), false);
            }
            return true;
        });
    }
}
