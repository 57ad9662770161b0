/*
 * Lets callers read and replace a story list without knowing which response type holds it.
 */
package com.dalnedor.model.story;

import java.util.List;

public interface StoriesInterface {
    public List<Story> getStories();

    public void setStories(List<Story> Stories);
}
