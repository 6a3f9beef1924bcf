package senkron.net.lapis.data_layer.database.model;

/**
 * A list row model: getId tells whether two rows are the same item, isEqual whether its shown
 * content is unchanged (the lists' DiffUtil uses both).
 */
public interface LapisBaseModel {
    /**
     * Must stay the same for one item across reloads.
     */
    int getId();

    boolean isEqual(LapisBaseModel model);
}
