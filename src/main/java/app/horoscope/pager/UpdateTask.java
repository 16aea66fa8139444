/*
 * Sets one star image of the adapter, chosen by index in its starImages array, to the stored value
 * when run.
 */
package app.horoscope.pager;

class UpdateTask implements Runnable {
    final int index;
    final HoroscopePagerAdapter owner;
    final int value;

    UpdateTask(HoroscopePagerAdapter owner, int index, int value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    @Override
    public void run() {
        // An index outside starImages throws ArrayIndexOutOfBoundsException.
        this.owner.setStarImage(this.owner.starImages[this.index], this.value);
    }
}
