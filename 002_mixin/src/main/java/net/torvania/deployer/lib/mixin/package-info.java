/**
 * Marks the mixin package as internal, not part of the public API.
 */
@ApiStatus.Internal
package net.torvania.deployer.lib.mixin;

import org.jetbrains.annotations.ApiStatus;
