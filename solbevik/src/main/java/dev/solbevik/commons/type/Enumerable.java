package dev.solbevik.commons.type;

/**
 * The interface Enumerable.
 */
public interface Enumerable {

    /**
     * Gets the enum code.
     *
     * @return the code
     */
    Integer getCode();

    /**
     * Gets the enum description.
     *
     * @return the description
     */
    String getDescription();

}
