package common;

/**
 * Posted on EventBus when a new event is saved; MainActivity then asks for a rating on its next
 * resume.
 */
public class RatingEvent {
}
