package app.horoscope.pager;

import android.widget.ImageView;

class ImageUpdateTask implements Runnable {
    final HoroscopePagerAdapter owner;
    final ImageView signImage;

    ImageUpdateTask(HoroscopePagerAdapter horoscopePagerAdapter, ImageView signImage) {
        this.owner = horoscopePagerAdapter;
        this.signImage = signImage;
    }

    @Override
    public void run() {
        // Passes the stored sign image to HoroscopePagerAdapter.animateIn each time the task runs.
        this.owner.animateIn(this.signImage);
    }
}
