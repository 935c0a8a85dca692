package nova.core.api.response.topic;

import java.io.Serializable;

/**
 * Gson model for an entry of an item's broadcasts array; no field of it is read yet.
 */
public class Broadcast implements Serializable {
}
