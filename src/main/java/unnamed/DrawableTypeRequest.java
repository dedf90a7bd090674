/*
 * A typed image request builder whose resource type also serves as its transcoded type. The
 * constructor builds its load provider through buildProvider, with IdentityConverter as the
 * transcoder, and hands it with the other collaborators to TypedRequestBuilder.
 */
package unnamed;

import android.content.Context;

public class DrawableTypeRequest<ModelType, DataType, ResourceType> extends TypedRequestBuilder<ModelType, DataType, ResourceType, ResourceType> implements DownloadableRequest {
   public DrawableTypeRequest(
           Context context,
           ImageLoader glide,
           Class<ModelType> modelClass,
           ModelDataLoader<ModelType, DataType> loader,
           Class<DataType> dataClass,
           Class<ResourceType> resourceClass,
           RequestStateTracker requestTracker,
           LifecycleSource lifecycle,
           ImageRequestManager.RequestMode loggingMode
   ) {
      super(
              context,
              modelClass,
              buildProvider(glide, loader, dataClass, resourceClass, IdentityConverter.get()),
              resourceClass,
              glide,
              requestTracker,
              lifecycle
      );
   }

   public static <A, T, Z, R> ResourceLoadProvider<A, T, Z, R> buildProvider(ImageLoader glide, ModelDataLoader<A, T> loader, Class<T> dataClass, Class<Z> resourceClass, ResourceConverter<Z, R> transcoder) {
      // Asks the ImageLoader for decoders matching the data and resource classes, then bundles
      // them with the loader and transcoder in a CombinedLoadProvider.
      DecoderProvider decoderRegistry = glide.buildDecoderProvider(dataClass, resourceClass);
      CombinedLoadProvider provider = new CombinedLoadProvider(loader, transcoder, decoderRegistry);
      return provider;
   }
}
