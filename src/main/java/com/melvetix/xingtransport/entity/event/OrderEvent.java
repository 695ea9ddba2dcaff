/*
 * Empty class with no fields or methods; CompletedActivity reloads its order list whenever an
 * instance of it is posted on the Otto bus.
 */
package com.melvetix.xingtransport.entity.event;

public class OrderEvent {
}
