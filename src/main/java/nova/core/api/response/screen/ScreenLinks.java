/*
 * Groups the self and screen link objects of a topic, both readable and replaceable through
 * getters and setters; Topic fills an instance from its JSON links key.
 */
package nova.core.api.response.screen;

import java.io.Serializable;

public class ScreenLinks implements Serializable {
    private Self self;

    private Screen screen;

    public Self getSelf() {
        return self;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    @Override
    public String toString() {
        return "ClassPojo [preview = , self = " + self + ", screen = " + screen + "]";
    }
}
