package model;

/** A theme: the drawable ids of the images of buttons A to D. */
public class ThemeItem {
    public final Integer buttonA, buttonB, buttonC, buttonD;

    public ThemeItem(Integer buttonA, Integer buttonB, Integer buttonC, Integer buttonD) {
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
    }
}
