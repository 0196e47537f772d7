// Stand-in for Minecraft 1.12.2 (host): the entity renderers and the camera.
package net.minecraft.client.renderer.entity;

public class RenderManager {
}
