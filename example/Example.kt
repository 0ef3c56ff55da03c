package example

import com.jetbrains.toolbox.agentNetworkApi.event.EventService
import com.jetbrains.toolbox.agentNetworkApi.event.dto.NotificationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.rpc.LocalRpcClient
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The agent's side: an EventService that emits a few notifications and one open-URL request.
class ExampleEventService : EventService {
  override val coroutineContext: CoroutineContext = EmptyCoroutineContext

  override fun notifications(): Flow<NotificationDto> = flowOf(
    NotificationDto(NotificationDto.Level.Error, "Update failed: no space left on device"),
    NotificationDto(NotificationDto.Level.Info, "2 tools are up to date"),
  )

  override fun openUrlRequests(): Flow<String> = flowOf("https://example.com/whats-new")
}

// The app's side: calls the agent through the client stub and prints what arrives.
fun main() = runBlocking {
  val client = LocalRpcClient()
  client.register(EventService.`$rpcServiceStub`.Companion, ExampleEventService())
  val events = EventService.`$rpcServiceStub`.Companion.createInstance(1L, client)
  events.notifications().collect { println("notification ${it.level}: ${it.message}") }
  events.openUrlRequests().collect { println("open URL: $it") }
}
