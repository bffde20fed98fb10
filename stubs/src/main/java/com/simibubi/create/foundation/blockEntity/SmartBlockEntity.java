// Stand-in for Create's SmartBlockEntity.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.List;

/**
 * Only holds the given behaviours; Create's is a full block entity.
 */
public record SmartBlockEntity(List<BlockEntityBehaviour> getAllBehaviours) {}
