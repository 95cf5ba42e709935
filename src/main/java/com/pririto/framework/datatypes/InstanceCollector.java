package com.pririto.framework.datatypes;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.logging.LoggedObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * This class allows for collecting instances of matching types. You can then
 * retrieve these instances again as a list or as an array.
 */
public class InstanceCollector<O>
        extends LoggedObject
{
    /**
     * This class object is used in case the array must be created. A generic
     * array must be created at runtime. In order to do this, we need an
     * instance of the exact <code>Class</code> object for the array type.
     */
    private final Class<O> type;

    /**
     * The internal storage for the instances. All collected Object are
     * collected in this list.
     */
    private final List<O> instancesList;


    /**
     * Creates a new instance collector object. The instances are set to the
     * list returned by giving the instances as an array.
     *
     * @param oClass    The class object of the type we expect.
     * @param instances The instances of matching types that we have found
     *                  during visits.
     */
    public InstanceCollector(Class<O> oClass, O... instances)
    {
        this.type = oClass;
        this.instancesList = new ArrayList<O>();
        // With no instances given, Java passes an empty array, so the collector starts empty.
        addInstances(instances);
    }


    /**
     * This method adds instances to the instance list.
     *
     * @param instances The instances to add.
     */
    public void addInstances(O... instances)
    {
        // A null array, as opposed to no arguments, raises NullPointerException in Arrays.asList.
        addInstances(Arrays.asList(instances));
    }


    /**
     * This method adds instances to the instance list.
     *
     * @param instanceCollection The instances to add.
     */
    public void addInstances(Collection<O> instanceCollection)
    {
        // The references are copied in, so later changes to the passed collection do not affect
        // the collector. Null elements are accepted.
        this.instancesList.addAll(instanceCollection);
    }


    /**
     * Returns the instances as they have been found.
     *
     * @return The instances of the matching Object type are returned as a
     *         <code>List</code>.
     */
    public List<O> getAsList()
    {
        // This returns the internal list itself, so changes made through it change the collector.
        return instancesList;
    }


    /**
     * Returns the instances as they have been found. The order of instances
     * for an array is the same as the <code>List</code> of instances.
     *
     * @return The instances of the matching object type are returned as an
     *         array.
     */
    public O[] getAsArray()
    {
        // A generic array cannot be created from O directly, so the stored Class supplies the
        // runtime component type. The array is sized to the list so toArray fills it.
        O[] returnedArray = ArrayUtil.createArray(type, getAsList().size());
        return getAsList().toArray(returnedArray);
    }


    /**
     * Returns the number of instances that are stored by this collector.
     *
     * @return The amount of instances that are contained in this collector. If
     *         there are no instances available, this is zero. The instance
     *         must not be negative.
     */
    public int getInstanceCount()
    {
        return getAsList().size();
    }
}
